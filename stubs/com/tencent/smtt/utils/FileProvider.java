// Stand-in for the web-kernel SDK's com.tencent.smtt.utils.FileProvider, which the served SDK
// version lacks: the AndroidX FileProvider.
package com.tencent.smtt.utils;

public class FileProvider extends androidx.core.content.FileProvider {
}
