FORTRESS_HEADER
# Shows the RZs that the UCF file of solution $env(solution_name) places on the device.
set absolute_path [pwd]
create_project -force placement ${absolute_path}/planahead -part FORTRESS_DEVICE
set_property design_mode GateLvl [current_fileset]
add_files -norecurse ${absolute_path}/placement.ngc
add_files -fileset constrs_1 -norecurse FORTRESS_UCF_FILE
link_design
