// Stand-in for Tencent LiteAV's on-demand player settings (the app only creates one).
package com.tencent.rtmp;

public class TXVodPlayConfig {
}
