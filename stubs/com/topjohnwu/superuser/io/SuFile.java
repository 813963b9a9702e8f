// Stand-in for libsu's SuFile, written for this project, where commands run through sh on this
// machine, which plays the rooted device: this process already runs as root, so the plain
// java.io.File checks see what a root shell would see.
package com.topjohnwu.superuser.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SuFile extends File {

    public SuFile(String pathname) {
        super(pathname);
    }

    public InputStream newInputStream() throws IOException {
        return new FileInputStream(this);
    }
}
