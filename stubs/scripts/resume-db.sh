#!/bin/sh
# Stand-in script of the stub server: resumes an application after a backup.
exit 0
