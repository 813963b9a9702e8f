package app.ui.component;

import com.telvolin.app.telvolin.ContainerConfig;

/**
 * Adjusts the container config from two flags and hands the result to onChange. In each masked
 * copy, set bits keep the original field and cleared bits apply the passed argument.
 */
public final class ConfigUpdateEffect extends o3.i_2 implements u3.e_2 {
    public final ContainerConfig $settings;
    public final boolean $wasEnabled;
    public final boolean $isEnabled;
    public final u3.c_2 $onChange;

    public ConfigUpdateEffect(ContainerConfig containerConfig, boolean z, boolean z2, u3.c_2 function1, m3.e_2 continuation) {
        super(2, continuation);
        this.$settings = containerConfig;
        this.$wasEnabled = z;
        this.$isEnabled = z2;
        this.$onChange = function1;
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        return new ConfigUpdateEffect(this.$settings, this.$wasEnabled, this.$isEnabled, this.$onChange, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ConfigUpdateEffect) create(coroutineScope, (m3.e_2) continuation)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m3.h_2.J1(obj);
        ContainerConfig config = this.$settings;
        boolean wasEnabled = this.$wasEnabled;
        // When wasEnabled, the mask clears bit 19, so the twentieth argument, false, is applied.
        if (wasEnabled) {
            config = ContainerConfig.copy$default(config, null, false, false, false, false, false, null, false, null, false, false, false, false, null, null, false, null, null, false, false, null, null, null, null, null, null, null, null, 267911167);
        }
        boolean isEnabled = this.$isEnabled;
        // With both flags set, the twelfth argument is applied as true. This copy starts from the
        // already adjusted config.
        ContainerConfig updated = wasEnabled && isEnabled ? ContainerConfig.copy$default(config, null, false, false, false, false, false, null, false, null, false, false, true, false, null, null, false, null, null, false, false, null, null, null, null, null, null, null, null, 268433407) : config;
        if (!isEnabled) {
            // When isEnabled is false, the same twelfth argument is applied as false.
            updated = ContainerConfig.copy$default(updated, null, false, false, false, false, false, null, false, null, false, false, false, false, null, null, false, null, null, false, false, null, null, null, null, null, null, null, null, 268433407);
        }
        // Only report a change when the adjusted config differs
        if (!m3.h_2.t(updated, this.$settings)) {
            this.$onChange.invoke(updated);
        }
        return j3.k_2.a;
    }
}
