package app.telvolin;

import java.util.List;
import java.util.Set;

public abstract class MountTables {

    public static final Set NATIVE_FILESYSTEMS = m3.h_2.y1(new String[]{"ext2", "ext3", "ext4", "f2fs", "btrfs", "xfs"});
    public static final Set FAT_FILESYSTEMS = m3.h_2.y1(new String[]{"vfat", "msdos", "fat", "fat32", "fuseblk.vfat"});
    public static final Set PSEUDO_FILESYSTEMS = m3.h_2.y1(new String[]{"tmpfs", "ramfs", "rootfs", "devtmpfs", "devpts", "proc", "sysfs", "debugfs", "tracefs", "configfs", "securityfs", "selinuxfs", "pstore", "cgroup", "cgroup2", "bpf", "binder", "binfmt_misc", "functionfs", "fusectl", "mqueue", "hugetlbfs"});

    /**
     * Returns the type and option set of the longest mount point equal to the path or a directory
     * prefix of it, or null if none matches. For "/data/media", "/data" (length 5) beats "/"
     * (length 1).
     */
    public static j3.e_2 findMountEntry(String str, List list) {
        int i = -1;
        j3.e_2 pairSetOf = null;
        for (Object obj : list) {
            String str2 = (String) obj;
            int i2 = 0;
            List strSplit = c4.o_2.E2(str2, new char[]{' '});
            // Lines with fewer than four fields are skipped.
            if (strSplit.size() >= 4) {
                // Undo the octal escapes used for the mount point field
                String strReplace = c4.o_2.B2((String) strSplit.get(1), "\\040", " ");
                String strReplace2 = c4.o_2.B2(c4.o_2.B2(strReplace, "\\011", "\t"), "\\012", "\n");
                // Backslash is unescaped last so "\134040" stays "\040" rather than becoming a
                // space.
                String strReplace3 = c4.o_2.B2(strReplace2, "\\134", "\\");
                if ((!m3.h_2.t(str, strReplace3) && (!m3.h_2.t(strReplace3, "/") || !c4.o_2.G2(str, "/", false)) && !c4.o_2.G2(str, strReplace3.concat("/"), false)) || strReplace3.length() <= i) {
                    i2 = 1;
                }
                if (i2 == 0) {
                    i = strReplace3.length();
                    Object str3 = strSplit.get(2);
                    Set options = k3.v_2.h3(c4.o_2.E2((CharSequence) strSplit.get(3), new char[]{','}));
                    pairSetOf = new j3.e_2(str3, options);
                }
            }
        }
        return pairSetOf;
    }
}
