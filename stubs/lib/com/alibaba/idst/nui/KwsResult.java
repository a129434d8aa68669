/* Stand-in for the Alibaba NUI speech SDK's keyword result (see NativeNui). */
package com.alibaba.idst.nui;

public class KwsResult {
    public String kws;
}
