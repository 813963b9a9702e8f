#!/system/bin/sh
# Prints what a Telvolin bug report holds: device, kernel, backend, module and containers.
section() { echo; echo "=== $1 ==="; }
section "Device"
getprop ro.product.model 2>/dev/null
getprop ro.build.fingerprint 2>/dev/null
getprop ro.build.version.release 2>/dev/null
section "Kernel"
uname -a
section "Backend"
ls -l /data/local/Telvolin/bin 2>&1
/data/local/Telvolin/bin/telvolin version 2>&1
/data/local/Telvolin/bin/telvolin mode 2>&1
cat /data/local/Telvolin/.daemon_mode 2>&1
section "Module"
ls -l /data/adb/modules/telvolin 2>&1
section "Containers"
ls -l /data/local/Telvolin/Containers 2>&1
for f in /data/local/Telvolin/Containers/*/container.config; do [ -f "$f" ] && { echo "--- $f"; cat "$f"; }; done
section "dmesg"
dmesg 2>&1 | tail -n 100
