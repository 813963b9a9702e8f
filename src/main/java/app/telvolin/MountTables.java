/*
 * Finds which mount entry governs a given path and reports that entry's filesystem type and option
 * set. It also groups filesystem type names into native, FAT-family and pseudo sets. Mount lines
 * are read as space-separated fields: device, mount point, type and options.
 */
package app.telvolin;

import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class MountTables {

    public static final Set NATIVE_FILESYSTEMS = SetsKt.setOf(new String[]{"ext2", "ext3", "ext4", "f2fs", "btrfs", "xfs"});
    public static final Set FAT_FILESYSTEMS = SetsKt.setOf(new String[]{"vfat", "msdos", "fat", "fat32", "fuseblk.vfat"});
    public static final Set PSEUDO_FILESYSTEMS = SetsKt.setOf(new String[]{"tmpfs", "ramfs", "rootfs", "devtmpfs", "devpts", "proc", "sysfs", "debugfs", "tracefs", "configfs", "securityfs", "selinuxfs", "pstore", "cgroup", "cgroup2", "bpf", "binder", "binfmt_misc", "functionfs", "fusectl", "mqueue", "hugetlbfs"});

    /**
     * Returns the type and comma-split options of the longest mount point that equals the path or
     * is a directory prefix of it, or null when nothing matches. Among equal lengths the first
     * entry wins, because a later one must be strictly longer. Example: for /data/media, / (length
     * 1) matches first, then /data (length 5) replaces it. /dat never matches, since the path does
     * not start with /dat/.
     */
    public static Pair findMountEntry(String str, List list) {
        int i = -1;
        Pair pairSetOf = null;
        for (Object obj : list) {
            String str2 = (String) obj;
            int i2 = 0;
            List strSplit = StringsKt.split(str2, new char[]{' '}, false, 0);
            if (strSplit.size() >= 4) {
                // Undo the octal escapes used for the mount point field
                String strReplace = StringsKt.replace((String) strSplit.get(1), "\\040", " ", false);
                String strReplace2 = StringsKt.replace(StringsKt.replace(strReplace, "\\011", "\t", false), "\\012", "\n", false);
                String strReplace3 = StringsKt.replace(strReplace2, "\\134", "\\", false);
                if ((!Intrinsics.areEqual(str, strReplace3) && (!Intrinsics.areEqual(strReplace3, "/") || !StringsKt.startsWith(str, "/", false)) && !StringsKt.startsWith(str, strReplace3.concat("/"), false)) || strReplace3.length() <= i) {
                    i2 = 1;
                }
                if (i2 == 0) {
                    i = strReplace3.length();
                    Object str3 = strSplit.get(2);
                    Set options = CollectionsKt.toSet(StringsKt.split((CharSequence) strSplit.get(3), new char[]{','}, false, 0));
                    pairSetOf = new Pair(str3, options);
                }
            }
        }
        return pairSetOf;
    }
}
