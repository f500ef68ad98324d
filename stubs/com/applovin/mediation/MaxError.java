// Stand-in for the AppLovin MAX SDK, which no registry here serves: the error that callbacks carry.
package com.applovin.mediation;

public class MaxError {
}
