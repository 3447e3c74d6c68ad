// Stand-in for the IM SDK (V2TIM API), which can't be had here: the served SDK needs Android-only native code.
// Only named as a listener parameter; this stand-in keeps no profiles.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
}
