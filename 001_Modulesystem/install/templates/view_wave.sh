#!/bin/sh
FORTRESS_HEADER
# Run in the results folder with the solution's base name: shows <solution>.vcd with the waves
# that <solution>.do adds.
exec FORTRESS_MODELSIM_PATH -view "$1.vcd" -do "$1.do"
