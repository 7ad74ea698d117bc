// Stand-in for LiteAV TXBeautyManager: the beauty filter handle of TRTCCloud (the app sets no filter).
package com.tencent.liteav.beauty;

public class TXBeautyManager {
}
