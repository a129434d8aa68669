// Stand-in (qbank-practice) for itext722g's writer settings: the standard encryption that OpenPDF applies (same flag values).
package com.tanodxyz.itext722g.kernel.pdf;

public class WriterProperties {
    byte[] userPassword;
    byte[] ownerPassword;
    int permissions;
    int encryption = -1;

    public WriterProperties setStandardEncryption(byte[] userPassword, byte[] ownerPassword, int permissions, int encryption) {
        this.userPassword = userPassword;
        this.ownerPassword = ownerPassword;
        this.permissions = permissions;
        this.encryption = encryption;
        return this;
    }
}
