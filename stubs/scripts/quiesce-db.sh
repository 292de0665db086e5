#!/bin/sh
# Stand-in script of the stub server: quiesces an application before a backup.
exit 0
