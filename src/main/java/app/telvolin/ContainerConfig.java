/*
 * Holds every container setting as one value object: a network mode, string settings for network
 * and gateway, feature switches, bind mounts, port forwards, upstream interfaces, and free-text
 * fields such as DNS servers, a custom init and environment file content. Instances come either
 * from the no-argument constructor with defaults or from the full constructor. The static copy
 * derives a new instance from an existing one by using a bitmask to choose, for each field,
 * between the old value and a given argument. equals, hashCode and toString each walk all 28
 * fields in constructor parameter order.
 */
package app.telvolin;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ContainerConfig {
    /**
     * All fields are public and final and are set once in the full constructor, so a changed
     * configuration means a new instance, usually built through copy. The lists are stored by
     * reference, so their contents can still change if the caller keeps a mutable list and changes
     * it.
     */
    public final boolean volatileMode;
    public final boolean allowUserns;
    /**
     * This is a raw List, and equals and hashCode delegate to the list itself, which compares and
     * hashes its elements in order using the elements' own equals and hashCode.
     */
    public final List bindMounts;
    public final boolean blockNestedNs;
    public final String customInit;
    public final String dnsServers;
    public final boolean disableIPv6;
    public final boolean enablePulseaudio;
    public final boolean enableAndroidStorage;
    public final boolean enableGpuMode;
    public final boolean enableHwAccess;
    public final boolean enableTermuxX11;
    public final boolean enableVirgl;
    public final String envFileContent;
    public final boolean forceCgroupv1;
    public final String gatewayBridge;
    public final String gatewayContainer;
    public final String gatewayIface;
    public final String gatewayNet;
    /**
     * The no-argument constructor sets this to "nat", which is its only non-empty string default.
     */
    public final String netMode;
    public final List portForwards;
    public final String privileged;
    public final boolean runAtBoot;
    public final boolean selinuxPermissive;
    public final String staticNatIp;
    /**
     * Like bindMounts and portForwards, this is a raw List stored by reference, and default
     * instances hold EmptyList.INSTANCE here.
     */
    public final List upstreamInterfaces;
    public final String tx11ExtraFlags;
    public final String virglExtraFlags;

    /**
     * Defaults are network mode "nat", every flag false, every string empty, and the three lists
     * set to EmptyList.INSTANCE.
     */
    public ContainerConfig() {
        // Routes the defaults through the full constructor so every field is assigned in one
        // place. Since no default is null, equals, hashCode and toString work on a default
        // instance as it is.
        this("nat", false, false, false, false, false, "", false, "", false, false, false, false,
                EmptyList.INSTANCE, "", false, "", "", false, false, "", "", EmptyList.INSTANCE,
                EmptyList.INSTANCE, "", "", "", "");
    }

    /**
     * Assigns each argument as given, with no validation and no copying. Every String and List
     * argument must be non-null, because hashCode calls hashCode on each of them. The parameter
     * order here fixes the bit positions used by copy and the order in which equals, hashCode and
     * toString visit the fields.
     */
    public ContainerConfig(String netMode,
                           boolean disableIPv6,
                           boolean enableAndroidStorage,
                           boolean enableHwAccess,
                           boolean enableGpuMode,
                           boolean enableTermuxX11,
                           String tx11ExtraFlags,
                           boolean enableVirgl,
                           String virglExtraFlags,
                           boolean enablePulseaudio,
                           boolean selinuxPermissive,
                           boolean allowUserns,
                           boolean volatileMode,
                           List bindMounts,
                           String dnsServers,
                           boolean runAtBoot,
                           String customInit,
                           String staticNatIp,
                           boolean forceCgroupv1,
                           boolean blockNestedNs,
                           String privileged,
                           String envFileContent,
                           List upstreamInterfaces,
                           List portForwards,
                           String gatewayContainer,
                           String gatewayNet,
                           String gatewayIface,
                           String gatewayBridge) {
        this.netMode = netMode;
        this.disableIPv6 = disableIPv6;
        this.enableAndroidStorage = enableAndroidStorage;
        this.enableHwAccess = enableHwAccess;
        this.enableGpuMode = enableGpuMode;
        this.enableTermuxX11 = enableTermuxX11;
        this.tx11ExtraFlags = tx11ExtraFlags;
        this.enableVirgl = enableVirgl;
        this.virglExtraFlags = virglExtraFlags;
        this.enablePulseaudio = enablePulseaudio;
        this.selinuxPermissive = selinuxPermissive;
        this.allowUserns = allowUserns;
        this.volatileMode = volatileMode;
        this.bindMounts = bindMounts;
        this.dnsServers = dnsServers;
        this.runAtBoot = runAtBoot;
        this.customInit = customInit;
        this.staticNatIp = staticNatIp;
        this.forceCgroupv1 = forceCgroupv1;
        this.blockNestedNs = blockNestedNs;
        this.privileged = privileged;
        this.envFileContent = envFileContent;
        this.upstreamInterfaces = upstreamInterfaces;
        this.portForwards = portForwards;
        this.gatewayContainer = gatewayContainer;
        this.gatewayNet = gatewayNet;
        this.gatewayIface = gatewayIface;
        this.gatewayBridge = gatewayBridge;
    }

    /**
     * Getters return the public fields unchanged, and reading the field directly gives the same
     * value.
     */
    public final boolean getVolatileMode() {
        return volatileMode;
    }

    public final boolean getAllowUserns() {
        return allowUserns;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes a mutable list changes
     * this configuration and its hashCode.
     */
    public final List getBindMounts() {
        return bindMounts;
    }

    public final boolean getBlockNestedNs() {
        return blockNestedNs;
    }

    public final String getCustomInit() {
        return customInit;
    }

    public final boolean getDisableIPv6() {
        return disableIPv6;
    }

    public final String getDnsServers() {
        return dnsServers;
    }

    public final boolean getEnableAndroidStorage() {
        return enableAndroidStorage;
    }

    public final boolean getEnableGpuMode() {
        return enableGpuMode;
    }

    public final boolean getEnableHwAccess() {
        return enableHwAccess;
    }

    public final boolean getEnablePulseaudio() {
        return enablePulseaudio;
    }

    public final boolean getEnableTermuxX11() {
        return enableTermuxX11;
    }

    public final boolean getEnableVirgl() {
        return enableVirgl;
    }

    public final String getEnvFileContent() {
        return envFileContent;
    }

    public final boolean getForceCgroupv1() {
        return forceCgroupv1;
    }

    public final String getGatewayBridge() {
        return gatewayBridge;
    }

    public final String getGatewayContainer() {
        return gatewayContainer;
    }

    public final String getGatewayIface() {
        return gatewayIface;
    }

    public final String getGatewayNet() {
        return gatewayNet;
    }

    public final String getNetMode() {
        return netMode;
    }

    public final List getPortForwards() {
        return portForwards;
    }

    public final String getPrivileged() {
        return privileged;
    }

    public final boolean getRunAtBoot() {
        return runAtBoot;
    }

    public final boolean getSelinuxPermissive() {
        return selinuxPermissive;
    }

    public final String getStaticNatIp() {
        return staticNatIp;
    }

    public final List getUpstreamInterfaces() {
        return upstreamInterfaces;
    }

    @Override
    public final boolean equals(Object other) {
        // Checks identity first, then type (which also rejects null), then compares fields in
        // constructor order, returning false at the first difference.
        if (this == other) return true;
        if (!(other instanceof ContainerConfig)) return false;
        ContainerConfig cast = (ContainerConfig) other;
        // Intrinsics.areEqual does not throw on null: two nulls count as equal, and null against a
        // non-null value counts as unequal.
        if (!Intrinsics.areEqual(netMode, cast.netMode)) return false;
        // Primitive booleans compare with != and need no null handling.
        if (disableIPv6 != cast.disableIPv6) return false;
        if (enableAndroidStorage != cast.enableAndroidStorage) return false;
        if (enableHwAccess != cast.enableHwAccess) return false;
        if (enableGpuMode != cast.enableGpuMode) return false;
        if (enableTermuxX11 != cast.enableTermuxX11) return false;
        if (!Intrinsics.areEqual(tx11ExtraFlags, cast.tx11ExtraFlags)) return false;
        if (enableVirgl != cast.enableVirgl) return false;
        if (!Intrinsics.areEqual(virglExtraFlags, cast.virglExtraFlags)) return false;
        if (enablePulseaudio != cast.enablePulseaudio) return false;
        if (selinuxPermissive != cast.selinuxPermissive) return false;
        if (allowUserns != cast.allowUserns) return false;
        if (volatileMode != cast.volatileMode) return false;
        // List equality follows the List contract, so two lists with equal elements in the same
        // order match even when they are different List classes, such as EmptyList and an empty
        // ArrayList. Order matters, so the same mounts in another order make the configs unequal.
        if (!Intrinsics.areEqual(bindMounts, cast.bindMounts)) return false;
        if (!Intrinsics.areEqual(dnsServers, cast.dnsServers)) return false;
        if (runAtBoot != cast.runAtBoot) return false;
        if (!Intrinsics.areEqual(customInit, cast.customInit)) return false;
        if (!Intrinsics.areEqual(staticNatIp, cast.staticNatIp)) return false;
        if (forceCgroupv1 != cast.forceCgroupv1) return false;
        if (blockNestedNs != cast.blockNestedNs) return false;
        if (!Intrinsics.areEqual(privileged, cast.privileged)) return false;
        // Environment file content is compared as one whole string, so a difference only in
        // whitespace or line endings still makes two configs unequal.
        if (!Intrinsics.areEqual(envFileContent, cast.envFileContent)) return false;
        if (!Intrinsics.areEqual(upstreamInterfaces, cast.upstreamInterfaces)) return false;
        if (!Intrinsics.areEqual(portForwards, cast.portForwards)) return false;
        if (!Intrinsics.areEqual(gatewayContainer, cast.gatewayContainer)) return false;
        if (!Intrinsics.areEqual(gatewayNet, cast.gatewayNet)) return false;
        if (!Intrinsics.areEqual(gatewayIface, cast.gatewayIface)) return false;
        if (!Intrinsics.areEqual(gatewayBridge, cast.gatewayBridge)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds all 28 field hashes with multiplier 31: each step adds the next field's hash and
        // multiplies by 31, the last field is added without a multiply, and int overflow wraps
        // silently. For a default instance the first two steps are "nat".hashCode() = 108833,
        // times 31 = 3373823, then plus Boolean.hashCode(false) = 1237 gives 3375060, times 31 =
        // 104626860.
        int result = netMode.hashCode() * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, and their difference of 6 times
        // an odd power of 31 is never a multiple of 2^32, so flipping any single flag changes the
        // hash.
        result = (result + Boolean.hashCode(disableIPv6)) * 31;
        result = (result + Boolean.hashCode(enableAndroidStorage)) * 31;
        result = (result + Boolean.hashCode(enableHwAccess)) * 31;
        result = (result + Boolean.hashCode(enableGpuMode)) * 31;
        result = (result + Boolean.hashCode(enableTermuxX11)) * 31;
        // String fields add String.hashCode, which is 0 for the empty string, so empty default
        // strings add nothing before the multiply.
        result = (result + tx11ExtraFlags.hashCode()) * 31;
        result = (result + Boolean.hashCode(enableVirgl)) * 31;
        result = (result + virglExtraFlags.hashCode()) * 31;
        result = (result + Boolean.hashCode(enablePulseaudio)) * 31;
        result = (result + Boolean.hashCode(selinuxPermissive)) * 31;
        result = (result + Boolean.hashCode(allowUserns)) * 31;
        result = (result + Boolean.hashCode(volatileMode)) * 31;
        // Here and for the other two lists the list hash is written first, but integer addition
        // commutes, so this step works the same as the others.
        result = (bindMounts.hashCode() + result) * 31;
        result = (result + dnsServers.hashCode()) * 31;
        result = (result + Boolean.hashCode(runAtBoot)) * 31;
        result = (result + customInit.hashCode()) * 31;
        result = (result + staticNatIp.hashCode()) * 31;
        result = (result + Boolean.hashCode(forceCgroupv1)) * 31;
        result = (result + Boolean.hashCode(blockNestedNs)) * 31;
        result = (result + privileged.hashCode()) * 31;
        result = (result + envFileContent.hashCode()) * 31;
        result = (upstreamInterfaces.hashCode() + result) * 31;
        result = (portForwards.hashCode() + result) * 31;
        result = (result + gatewayContainer.hashCode()) * 31;
        result = (result + gatewayNet.hashCode()) * 31;
        result = (result + gatewayIface.hashCode()) * 31;
        // Every field hashed here is also compared in equals, so equal configurations always
        // produce equal hashes.
        return gatewayBridge.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The text starts with ContainerConfigState rather than the class name, so anything that
        // searches logs for this output must match that label.
        sb.append("ContainerConfigState(netMode=");
        sb.append(netMode);
        sb.append(", disableIPv6=");
        sb.append(disableIPv6);
        sb.append(", enableAndroidStorage=");
        sb.append(enableAndroidStorage);
        sb.append(", enableHwAccess=");
        sb.append(enableHwAccess);
        sb.append(", enableGpuMode=");
        sb.append(enableGpuMode);
        sb.append(", enableTermuxX11=");
        sb.append(enableTermuxX11);
        sb.append(", tx11ExtraFlags=");
        sb.append(tx11ExtraFlags);
        sb.append(", enableVirgl=");
        sb.append(enableVirgl);
        sb.append(", virglExtraFlags=");
        sb.append(virglExtraFlags);
        sb.append(", enablePulseaudio=");
        sb.append(enablePulseaudio);
        sb.append(", selinuxPermissive=");
        sb.append(selinuxPermissive);
        sb.append(", allowUserns=");
        sb.append(allowUserns);
        sb.append(", volatileMode=");
        sb.append(volatileMode);
        sb.append(", bindMounts=");
        // Lists print through their own toString, so a list of BindMount values shows entries like
        // BindMount(src=..., dest=..., ro=...).
        sb.append(bindMounts);
        sb.append(", dnsServers=");
        sb.append(dnsServers);
        sb.append(", runAtBoot=");
        sb.append(runAtBoot);
        sb.append(", customInit=");
        sb.append(customInit);
        sb.append(", staticNatIp=");
        sb.append(staticNatIp);
        sb.append(", forceCgroupv1=");
        sb.append(forceCgroupv1);
        sb.append(", blockNestedNs=");
        sb.append(blockNestedNs);
        sb.append(", privileged=");
        sb.append(privileged);
        sb.append(", envFileContent=");
        // Printed verbatim, so multi-line environment content splits this output across several
        // lines.
        sb.append(envFileContent);
        sb.append(", upstreamInterfaces=");
        sb.append(upstreamInterfaces);
        sb.append(", portForwards=");
        sb.append(portForwards);
        sb.append(", gatewayContainer=");
        sb.append(gatewayContainer);
        sb.append(", gatewayNet=");
        sb.append(gatewayNet);
        sb.append(", gatewayIface=");
        sb.append(gatewayIface);
        sb.append(", gatewayBridge=");
        sb.append(gatewayBridge);
        sb.append(")");
        return sb.toString();
    }

    // Each bit set in flags keeps the matching value of config instead of the given argument
    public static ContainerConfig copy(ContainerConfig config, String netMode,
                                       boolean disableIPv6, boolean enableAndroidStorage,
                                       boolean enableHwAccess, boolean enableGpuMode,
                                       boolean enableTermuxX11, String tx11ExtraFlags,
                                       boolean enableVirgl, String virglExtraFlags,
                                       boolean enablePulseaudio, boolean selinuxPermissive,
                                       boolean allowUserns, boolean volatileMode,
                                       ArrayList bindMounts, String dnsServers,
                                       boolean runAtBoot, String customInit,
                                       String staticNatIp, boolean forceCgroupv1,
                                       boolean blockNestedNs, String privileged,
                                       String envFileContent, List upstreamInterfaces,
                                       List portForwards, String gatewayContainer,
                                       String gatewayNet, String gatewayIface,
                                       String gatewayBridge, int flags) {
        // Bit n of flags maps to the n-th constructor parameter, from 0x1 for netMode up to
        // 0x8000000 for gatewayBridge, and higher bits are ignored. For example, flags 0x2001
        // keeps config's netMode and bindMounts and takes the other 26 values from the arguments,
        // flags 0 takes every argument, and 0xFFFFFFF rebuilds config's values in a new object.
        // config is read only for set bits, so with flags 0 it is never touched.
        String newNetMode = (flags & 1) != 0 ? config.netMode : netMode;
        // Each line below follows the same pattern with the next bit, and the masks double from
        // 0x2 up to 0x8000000, matching the parameter order one step at a time.
        boolean newDisableIPv6 = (flags & 2) != 0 ? config.disableIPv6 : disableIPv6;
        boolean newEnableAndroidStorage = (flags & 4) != 0 ? config.enableAndroidStorage :
                enableAndroidStorage;
        boolean newEnableHwAccess = (flags & 8) != 0 ? config.enableHwAccess : enableHwAccess;
        boolean newEnableGpuMode = (flags & 0x10) != 0 ? config.enableGpuMode : enableGpuMode;
        boolean newEnableTermuxX11 = (flags & 0x20) != 0 ? config.enableTermuxX11 : enableTermuxX11;
        String newTx11ExtraFlags = (flags & 0x40) != 0 ? config.tx11ExtraFlags : tx11ExtraFlags;
        boolean newEnableVirgl = (flags & 0x80) != 0 ? config.enableVirgl : enableVirgl;
        String newVirglExtraFlags = (flags & 0x100) != 0 ? config.virglExtraFlags : virglExtraFlags;
        boolean newEnablePulseaudio = (flags & 0x200) != 0 ? config.enablePulseaudio :
                enablePulseaudio;
        boolean newSelinuxPermissive = (flags & 0x400) != 0 ? config.selinuxPermissive :
                selinuxPermissive;
        boolean newAllowUserns = (flags & 0x800) != 0 ? config.allowUserns : allowUserns;
        boolean newVolatileMode = (flags & 0x1000) != 0 ? config.volatileMode : volatileMode;
        // The bindMounts parameter is an ArrayList, but with bit 0x2000 set the result takes
        // config's list whatever its class, for example EmptyList from a default instance.
        List newBindMounts = (flags & 0x2000) != 0 ? config.bindMounts : bindMounts;
        String newDnsServers = (flags & 0x4000) != 0 ? config.dnsServers : dnsServers;
        boolean newRunAtBoot = (flags & 0x8000) != 0 ? config.runAtBoot : runAtBoot;
        String newCustomInit = (flags & 0x10000) != 0 ? config.customInit : customInit;
        String newStaticNatIp = (flags & 0x20000) != 0 ? config.staticNatIp : staticNatIp;
        boolean newForceCgroupv1 = (flags & 0x40000) != 0 ? config.forceCgroupv1 : forceCgroupv1;
        boolean newBlockNestedNs = (flags & 0x80000) != 0 ? config.blockNestedNs : blockNestedNs;
        String newPrivileged = (flags & 0x100000) != 0 ? config.privileged : privileged;
        String newEnvFileContent = (flags & 0x200000) != 0 ? config.envFileContent : envFileContent;
        List newUpstreamInterfaces = (flags & 0x400000) != 0 ? config.upstreamInterfaces :
                upstreamInterfaces;
        List newPortForwards = (flags & 0x800000) != 0 ? config.portForwards : portForwards;
        String newGatewayContainer = (flags & 0x1000000) != 0 ? config.gatewayContainer :
                gatewayContainer;
        String newGatewayNet = (flags & 0x2000000) != 0 ? config.gatewayNet : gatewayNet;
        String newGatewayIface = (flags & 0x4000000) != 0 ? config.gatewayIface : gatewayIface;
        String newGatewayBridge = (flags & 0x8000000) != 0 ? config.gatewayBridge :
                gatewayBridge;

        // Arguments whose bit is set are never used, so any placeholder, null included, may be
        // passed for them. No list is copied: the result shares kept lists with config and passed
        // lists with the caller.
        return new ContainerConfig(newNetMode, newDisableIPv6, newEnableAndroidStorage,
                newEnableHwAccess, newEnableGpuMode, newEnableTermuxX11, newTx11ExtraFlags,
                newEnableVirgl, newVirglExtraFlags, newEnablePulseaudio, newSelinuxPermissive,
                newAllowUserns, newVolatileMode, newBindMounts, newDnsServers, newRunAtBoot,
                newCustomInit, newStaticNatIp, newForceCgroupv1, newBlockNestedNs, newPrivileged,
                newEnvFileContent, newUpstreamInterfaces, newPortForwards, newGatewayContainer,
                newGatewayNet, newGatewayIface, newGatewayBridge);
    }
}
