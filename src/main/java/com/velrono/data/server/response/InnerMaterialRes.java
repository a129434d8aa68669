package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

/** A material of a module; its text comes encoded (see TextCodec). */
public class InnerMaterialRes extends BaseRes {
    public InnerMaterial data;

    public static class InnerMaterial {
        public TextResource text_resource;
    }

    public static class TextResource {
        public String content;
    }
}
