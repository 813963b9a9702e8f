#!/bin/sh
# Lists the container's OpenRC services for the app (app.telvolin.ServiceStatusFetcher). One flag:
#   --enabled    the services added to a runlevel, one a line
#   --disabled   the services in no runlevel, one a line
#   --running    "service|description" for each started service
description() {
  while IFS= read -r line; do
    case $line in description=*) line=${line#description=}; line=${line#\"}; echo "${line%\"}"; return ;; esac
  done < "/etc/init.d/$1"
}
case $1 in
  --enabled|--disabled)
    # "rc-update -v show" prints every service as "name | runlevels", the runlevels empty when none
    rc-update -v show | while read -r name bar levels; do
      case $1:$levels in --enabled:?*|--disabled:) echo "$name" ;; esac
    done ;;
  --running)
    for service in $(rc-service -l); do
      if rc-service "$service" status >/dev/null 2>&1; then echo "$service|$(description "$service")"; fi
    done ;;
  *) echo "usage: chkopenrc.sh --enabled|--disabled|--running" >&2; exit 2 ;;
esac
