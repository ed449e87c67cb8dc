FORTRESS_HEADER
rem Run in the results folder with the solution's base name: shows <solution>.vcd with the waves
rem that <solution>.do adds.
FORTRESS_MODELSIM_PATH -view "%~1.vcd" -do "%~1.do"
