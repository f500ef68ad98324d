// Stand-in for the AppLovin MAX SDK, which no registry here serves: the ad that callbacks carry.
package com.applovin.mediation;

public class MaxAd {
}
