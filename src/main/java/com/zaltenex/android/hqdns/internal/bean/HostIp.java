package com.zaltenex.android.hqdns.internal.bean;

import java.util.List;

/** HTTP-DNS answer: the addresses of the asked host. */
public class HostIp {
    public List<Host> mHosts;

    public static class Host {
        public List<String> iplist;
    }
}
