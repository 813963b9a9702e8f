#!/bin/sh
# Lists the container's procd (OpenWrt) services for the app (app.telvolin.ProcdServiceFetcher):
#   --all   "name|description|enabled or disabled|running, stopped or unknown" for each init script
# OpenWrt init scripts carry no description, so that field is left empty.
[ "$1" = --all ] || { echo "usage: chkprocd.sh --all" >&2; exit 2; }
for script in /etc/init.d/*; do
  [ -x "$script" ] || continue
  if "$script" enabled >/dev/null 2>&1; then enabled=enabled; else enabled=disabled; fi
  case $("$script" status 2>/dev/null) in
    running*) state=running ;;
    inactive*|stopped*|"not running"*) state=stopped ;;
    *) state=unknown ;;
  esac
  echo "${script##*/}||$enabled|$state"
done
