# Settings of the wave window, run by every <solution>.do of this folder.
configure wave -namecolwidth 250
configure wave -timelineunits us
