FORTRESS_HEADER
rem Run in the placement folder with the solution's base name, which the TCL script reads as
rem $env(solution_name).
set solution_name=%~1
FORTRESS_PLANAHEAD -source FORTRESS_TCL_SCRIPT
