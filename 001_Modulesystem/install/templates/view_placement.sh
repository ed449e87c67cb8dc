#!/bin/sh
FORTRESS_HEADER
# Run in the placement folder with the solution's base name, which the TCL script reads as
# $env(solution_name).
solution_name="$1"
export solution_name
exec FORTRESS_PLANAHEAD -source FORTRESS_TCL_SCRIPT
