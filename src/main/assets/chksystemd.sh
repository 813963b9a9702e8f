#!/bin/sh
# Lists the container's systemd services for the app (app.telvolin.ServiceListLoader). One flag:
#   --enabled, --disabled, --masked, --static   the unit names in that unit-file state, one a line
#   --running                                   "unit|description" for each running service
case $1 in
  --enabled|--disabled|--masked|--static)
    systemctl list-unit-files --type=service --state="${1#--}" --no-legend --no-pager |
      while read -r unit rest; do echo "$unit"; done ;;
  --running)
    systemctl list-units --type=service --state=running --no-legend --no-pager --plain |
      while read -r unit load active sub description; do echo "$unit|$description"; done ;;
  *) echo "usage: chksystemd.sh --enabled|--disabled|--masked|--static|--running" >&2; exit 2 ;;
esac
