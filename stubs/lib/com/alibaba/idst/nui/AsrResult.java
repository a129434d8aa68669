/* Stand-in for the Alibaba NUI speech SDK's recognition result (see NativeNui). */
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;
}
