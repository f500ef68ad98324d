// Stand-in for the AppLovin MAX SDK, which no registry here serves: what initializeSdk hands on.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
