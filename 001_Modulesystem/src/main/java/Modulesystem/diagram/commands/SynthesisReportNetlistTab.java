/*
 * Builds a Swing tab that lists a project's task report files and netlist files and lets the user
 * import, link or remove them. The constructor creates the two list models, their JLists and the
 * three buttons. CreateSynthesisReportNetlistTab must then be called to fill the models from
 * FortressPreferences, lay out the panels, insert the tab and attach the listeners. Each entry is
 * a FileSelection whose path is null for a file imported into the project and set for an
 * externally linked file. That split decides whether Remove deletes project files through
 * FortressEnv or drops the link from the preferences.
 */
package Modulesystem.diagram.commands;

import fortress.env.FortressEnv;
import fortress.xml.FortressPreferences;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

import org.jdom.JDOMException;

public class SynthesisReportNetlistTab {
	JFrame WindowsParameters;
	JTabbedPane Tab;
	
	/**
	 * Source of both the local and the external file lists. Every loader and handler reads or
	 * writes through it, so it must be non-null by the time CreateSynthesisReportNetlistTab runs.
	 */
	FortressPreferences pref=null;
	
	/**
	 * Backing model for the task report list. It holds local .tsk/.syr entries and external links
	 * side by side; FileSelection.path tells them apart.
	 */
	DefaultListModel<SynthesisReportNetlistTab.FileSelection> Model_SysthesisReport_list=null;
	JList<SynthesisReportNetlistTab.FileSelection> SysthesisReport_list=null;
	
	/**
	 * Backing model for the netlist list, with the same local/external mix as the task model.
	 */
	DefaultListModel<SynthesisReportNetlistTab.FileSelection> Model_Netlist_list=null;
	JList<SynthesisReportNetlistTab.FileSelection> Netlist_list=null;
	
	JButton Import =null;
	JButton Add_Link=null;
	JButton Remove=null;

	/**
	 * Only creates the models, lists and buttons. Loading, layout and listeners all wait for
	 * CreateSynthesisReportNetlistTab.
	 */
	public SynthesisReportNetlistTab (final JFrame Windows, JTabbedPane Tab, FortressPreferences pref){
		WindowsParameters=Windows;
		this.Tab=Tab;
		this.pref=pref;
		
		Model_SysthesisReport_list = new DefaultListModel<SynthesisReportNetlistTab.FileSelection>();
		SysthesisReport_list = new JList<SynthesisReportNetlistTab.FileSelection>(Model_SysthesisReport_list);
		
		Model_Netlist_list = new DefaultListModel<SynthesisReportNetlistTab.FileSelection>();
		Netlist_list = new JList<SynthesisReportNetlistTab.FileSelection>(Model_Netlist_list);

		Import= new JButton("   Import    ");
		Add_Link= new JButton(" Add Link  ");
		Remove = new JButton("  Remove  ");
		
	}
	
	/**
	 * Fills both models, builds the layout, inserts the tab and wires all listeners. The models
	 * are only appended to, so a second call on the same instance would list every file twice and
	 * add a second set of listeners. A JDOMException from any loader is printed and ends the
	 * method before insertTab, so no tab is added in that case.
	 */
	public void CreateSynthesisReportNetlistTab (){
		try {
			//Panel contain label & list_Sysnthesis Report 
			JLabel SysthesisReport_list_Label=new JLabel("Task Report (*.syr, *.tsk)");
			JScrollPane SysthesisReport_list_scroller=new JScrollPane(SysthesisReport_list);
			SysthesisReport_list_scroller.setPreferredSize(new Dimension(760, 160));
			
			// Local entries are added before external ones, so each list shows project files
			// first, in the order the preference lists return them.
			setLocalTaskList();
			
			setExternalTaskList();
			
			//Panel contain label & list_Netlist_file
			JLabel Netlist_list_Label=new JLabel("Netlist (*.ngc, *.edf)");
			JScrollPane Netlist_list_scroller=new JScrollPane(Netlist_list);
			Netlist_list_scroller.setPreferredSize(new Dimension(760, 160));
			
			setLocalListNetlist();
			// Both models must be filled before the next test, which enables Remove when at least
			// one list has an entry. The same test runs again after every Import, Add Link and
			// Remove, so the button tracks the combined size of the two lists.
			setExternalNetlist();
			
			//disable remove 
			if(Netlist_list.getModel().getSize() == 0 && SysthesisReport_list.getModel().getSize() == 0){
				Remove.setEnabled(false);
			}else{
				Remove.setEnabled(true);
			}
			
			JPanel p_SysthesisReport_list= new JPanel();
			GroupLayout g_SysthesisReport_list=new GroupLayout(p_SysthesisReport_list);
			p_SysthesisReport_list.setLayout(g_SysthesisReport_list);
			
			// The horizontal group aligns the labels and scroll panes in one column, and the
			// vertical group orders them top to bottom with 10-pixel gaps.
			g_SysthesisReport_list.setHorizontalGroup(g_SysthesisReport_list
					.createParallelGroup()
					.addGap(10)
					.addComponent(SysthesisReport_list_Label)
					.addComponent(SysthesisReport_list_scroller)
					.addComponent(Netlist_list_Label)
					.addComponent(Netlist_list_scroller));
			
			g_SysthesisReport_list.setVerticalGroup(g_SysthesisReport_list
					.createSequentialGroup()
					.addComponent(SysthesisReport_list_Label)
					.addGap(10)
					.addComponent(SysthesisReport_list_scroller)
					.addGap(10)
					.addComponent(Netlist_list_Label)
					.addGap(10)
					.addComponent(Netlist_list_scroller));
			
			//Panel contain buttons import/add-link/remove
			JPanel p_Button= new JPanel();
			// The button panel gets the 160-pixel height of one list scroller. The 27/25/25 gaps
			// space the three buttons down its side.
			p_Button.setPreferredSize(new Dimension(118, 160));
			GroupLayout g_Button=new GroupLayout(p_Button);
			p_Button.setLayout(g_Button);
			
			g_Button.setHorizontalGroup(g_Button
					.createParallelGroup()
					.addComponent(this.Import)
					.addComponent(this.Add_Link)
					.addComponent(this.Remove));
			
			g_Button.setVerticalGroup(g_Button
					.createSequentialGroup()
					.addGap(27)
					.addComponent(this.Import)
					.addGap(25)
					.addComponent(this.Add_Link)
					.addGap(25)
					.addComponent(this.Remove));
			
			//ADD panel & list
			JPanel P_SynthesisReportNetlist=new JPanel();
			P_SynthesisReportNetlist.setLayout(new FlowLayout(FlowLayout.LEFT));
			P_SynthesisReportNetlist.add(p_SysthesisReport_list);
			P_SynthesisReportNetlist.add(p_Button);

			JScrollPane ScrollPane_SynthesisReportNetlist= new JScrollPane(P_SynthesisReportNetlist);
			// The tab is inserted at index 4, not appended. JTabbedPane.insertTab throws
			// IndexOutOfBoundsException if Tab holds fewer than four tabs at this point.
			Tab.insertTab("Task Report/Netlist", null, ScrollPane_SynthesisReportNetlist, null, 4);
			
			// Selecting in the task list clears the netlist selection, so Remove, which checks the
			// netlist list first, acts on the list touched last. The isSelectionEmpty check stops
			// the clear from firing when this list was itself just cleared by the other listener,
			// which keeps the two listeners from undoing each other.
			SysthesisReport_list.addListSelectionListener(new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent lse){
					//Deselect NetList List
					if (!SysthesisReport_list.isSelectionEmpty())
						Netlist_list.clearSelection();
					// Focusability is never restored. After one selection in each list, neither
					// list can take focus, though both stay enabled.
					Netlist_list.setFocusable(false);
					Netlist_list.setEnabled(true);
				}
			});
			
			
			Netlist_list.addListSelectionListener(new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent lse){
					//Deselect SynthesisReport List
					if (!Netlist_list.isSelectionEmpty())
						SysthesisReport_list.clearSelection();
					SysthesisReport_list.setFocusable(false);
					SysthesisReport_list.setEnabled(true);
				}
			});
			
			
			Import.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Opens in the project directory with multi-selection. Each chosen file is
					// routed by extension to the task list or the netlist list and handed to
					// FortressEnv's import call, which gives it a path-less local entry.
					final JFileChooser chooser_file = new JFileChooser(FortressEnv.getProjectPath());
					
					int returnVal;
					
					chooser_file.setMultiSelectionEnabled(true);
					chooser_file.setFileSelectionMode(JFileChooser.FILES_ONLY);
					chooser_file.setFileFilter(new FileFilter(){
						public boolean accept(File f){
							// The name is lowercased first, so the lowercase comparisons accept
							// any case of .ngc, .edf, .syr and .tsk. Directories pass so the user
							// can navigate into them.
							if ((f.getName().toLowerCase().endsWith(".ngc")||
								f.getName().toLowerCase().endsWith(".ngc".toUpperCase()))
								||((f.getName().toLowerCase().endsWith(".edf")||
								f.getName().toLowerCase().endsWith(".edf".toUpperCase())))
								||((f.getName().toLowerCase().endsWith(".syr")||
								f.getName().toLowerCase().endsWith(".syr".toUpperCase())))
								||((f.getName().toLowerCase().endsWith(".tsk")||
								f.getName().toLowerCase().endsWith(".tsk".toUpperCase())))
								||f.isDirectory()) {
								
								return true;
							}else
								return false;
						}
						
						public String getDescription() {
							return null;
						}
					});
					returnVal=chooser_file.showOpenDialog(null);
					
					if (returnVal==JFileChooser.APPROVE_OPTION){
						File [] selectedFiles=chooser_file.getSelectedFiles();
						int nbFile=selectedFiles.length;
						int i=0;
						// The extension test is case-sensitive on the full path: only
						// all-lowercase or all-uppercase forms match, the forms that
						// FortressPreferences.getFileList lists again and Remove deletes. A name
						// ending in ".Syr" falls through every branch and is skipped with no message.
						for (i=0; i<nbFile; i++){
							if (selectedFiles[i].getPath().endsWith(".syr")||
									selectedFiles[i].getPath().endsWith(".syr".toUpperCase())||
									selectedFiles[i].getPath().endsWith(".tsk")||
									selectedFiles[i].getPath().endsWith(".tsk".toUpperCase())){
					
								try {
									// A task report is imported only if existsNameOfExternalFile
									// finds no match in the external task list and its extracted
									// name is absent from the model. existLocalFile scans every
									// entry, local or linked, so an external link whose path
									// extracts to the same name also blocks the import.
									if (
										(!FortressPreferences.existsNameOfExternalFile(pref.getExternalTaskFile(),
												selectedFiles[i].getPath()))
										&&
										(!existLocalFile(Model_SysthesisReport_list, selectedFiles[i].getPath()))){
										
										FortressEnv.importTaskFile(selectedFiles[i].getPath());
										
										String ext;
										
										// Only .syr and .tsk paths reach this branch, so whatever
										// isSYRExtension rejects is stored as .tsk.
										if (FortressEnv.isSYRExtension(selectedFiles[i].getPath())){
											ext = ".syr";
										} else { 
											ext = ".tsk";
										}
										
										// No path is passed, so the entry is local. It shows no
										// path, and Remove later deletes it by name and extension
										// rather than from the preferences.
										Model_SysthesisReport_list.addElement(new FileSelection(FortressPreferences.extractFilename(selectedFiles[i].getPath()), ext));
										
									}else {
										JOptionPane.showMessageDialog(null, "The task report " +
												FortressPreferences.extractFilename(selectedFiles[i].getPath()) + 
												" is already imported", null, JOptionPane.INFORMATION_MESSAGE);
									}
								} catch (Exception e1) {
									// A failure in the duplicate check, the import or the add is
									// only printed. The loop moves on to the next file, and the
									// list gets no entry if the throw came before addElement.
									e1.printStackTrace();
								}
							
							}
							else{
								// The netlist branches mirror the task branch but store the fixed
								// lowercase extension of the branch that matched. A path ending in
								// .NGC is stored as .ngc.
								if (selectedFiles[i].getPath().endsWith(".ngc")||
									selectedFiles[i].getPath().endsWith(".ngc".toUpperCase())){
									try {
										if (
												(!FortressPreferences.existsNameOfExternalFile(pref.getExternalNetlistFile(),selectedFiles[i].getPath()))
												&&
												(!existLocalFile(Model_Netlist_list, selectedFiles[i].getPath()))){
											FortressEnv.importSchematicFile(selectedFiles[i].getPath());
											
											Model_Netlist_list.addElement(new FileSelection(FortressPreferences.extractFilename(selectedFiles[i].getPath()), ".ngc"));
											
										}else {
											JOptionPane.showMessageDialog(null, "The netlist " +
													FortressPreferences.extractFilename(selectedFiles[i].getPath()) + 
													" is already imported", null, JOptionPane.INFORMATION_MESSAGE);
										}
									} catch (Exception e1) {
										e1.printStackTrace();
									}
								}else{
									if (selectedFiles[i].getPath().endsWith(".edf")||
											selectedFiles[i].getPath().endsWith(".edf".toUpperCase())){
											try {
												if (
														(!FortressPreferences.existsNameOfExternalFile(pref.getExternalNetlistFile(),selectedFiles[i].getPath()))
														&&
														(!existLocalFile(Model_Netlist_list, selectedFiles[i].getPath()))){
													FortressEnv.importSchematicFile(selectedFiles[i].getPath());
													
													Model_Netlist_list.addElement(new FileSelection(FortressPreferences.extractFilename(selectedFiles[i].getPath()), ".edf"));
													
													
												}else {
													JOptionPane.showMessageDialog(null, "The netlist " +
															FortressPreferences.extractFilename(selectedFiles[i].getPath()) + 
															" is already imported", null, JOptionPane.INFORMATION_MESSAGE);
												}
											} catch (Exception e1) {
												e1.printStackTrace();
											}
									}
								}
							}
							
							
						}
					}
					
					
					//disable remove 
					if(Netlist_list.getModel().getSize() == 0 && SysthesisReport_list.getModel().getSize() == 0){
						Remove.setEnabled(false);
					}else{
						Remove.setEnabled(true);
					}
				}
			});
			
			// Uses the same chooser and routing as Import, but nothing goes through FortressEnv.
			// The full path is added to the matching external list in the preferences and kept in
			// the entry, which makes it an external link. Only JDOMException is caught here, so
			// any runtime exception from the preference calls leaves the handler before Remove is
			// refreshed.
			Add_Link.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					final JFileChooser chooser_file = new JFileChooser(FortressEnv.getProjectPath());
					
					int returnVal;
					
					chooser_file.setMultiSelectionEnabled(true);
					chooser_file.setFileSelectionMode(JFileChooser.FILES_ONLY);
					chooser_file.setFileFilter(new FileFilter(){
						public boolean accept(File f){
							if ((f.getName().toLowerCase().endsWith(".ngc")||
								f.getName().toLowerCase().endsWith(".ngc".toUpperCase()))
								||((f.getName().toLowerCase().endsWith(".edf")||
								f.getName().toLowerCase().endsWith(".edf".toUpperCase())))
								||((f.getName().toLowerCase().endsWith(".syr")||
								f.getName().toLowerCase().endsWith(".syr".toUpperCase())))
								||((f.getName().toLowerCase().endsWith(".tsk")||
								f.getName().toLowerCase().endsWith(".tsk".toUpperCase())))

								||f.isDirectory())
								return true;
							else
								return false;
						}
						
						public String getDescription() {
							return null;
						}
					});
					returnVal=chooser_file.showOpenDialog(null);
					
					if (returnVal==JFileChooser.APPROVE_OPTION){
						File [] selectedFiles=chooser_file.getSelectedFiles();
						int nbFile=selectedFiles.length;
						int i=0;
						for (i=0; i<nbFile; i++){
							if (selectedFiles[i].getPath().endsWith(".syr")||
									selectedFiles[i].getPath().endsWith(".syr".toUpperCase())||
									selectedFiles[i].getPath().endsWith(".tsk")||
									selectedFiles[i].getPath().endsWith(".tsk".toUpperCase())){
					
								try {
									// For task reports the model check is existExternalFile, which
									// runs the same name scan as existLocalFile. A local entry
									// with the same name therefore also blocks the link.
									if (
										(!FortressPreferences.existsNameOfExternalFile(pref.getExternalTaskFile(),
												selectedFiles[i].getPath()))
										&&
										(!existExternalFile(Model_SysthesisReport_list, selectedFiles[i].getPath()))){
										// The preference entry is written before the list entry.
										// If addExternalTaskFile throws, the list is left
										// unchanged.
										pref.addExternalTaskFile(selectedFiles[i].getPath());
										
										String ext;
										
										if (FortressEnv.isSYRExtension(selectedFiles[i].getPath())){
											ext = ".syr";
										} else { 
											ext = ".tsk";
										}
										
										Model_SysthesisReport_list.addElement(new FileSelection(FortressPreferences.extractFilename(selectedFiles[i].getPath()), ext, selectedFiles[i].getPath()));
										
									}else {
										JOptionPane.showMessageDialog(null, "The task report " +
												FortressPreferences.extractFilename(selectedFiles[i].getPath()) + 
												" is already imported", null, JOptionPane.INFORMATION_MESSAGE);
									}
								} catch (JDOMException e1) {
									e1.printStackTrace();
								}
							
							}
							else{
								if (selectedFiles[i].getPath().endsWith(".ngc")||
									selectedFiles[i].getPath().endsWith(".ngc".toUpperCase())){
									try {
										if (
												(!FortressPreferences.existsNameOfExternalFile(pref.getExternalNetlistFile(),selectedFiles[i].getPath()))
												&&
												(!existLocalFile(Model_Netlist_list, selectedFiles[i].getPath()))){
											pref.addExternalNetlistFile(selectedFiles[i].getPath());
											Model_Netlist_list.addElement(new FileSelection(FortressPreferences.extractFilename(selectedFiles[i].getPath()), ".ngc", selectedFiles[i].getPath()));
											
										}else {
											JOptionPane.showMessageDialog(null, "The netlist " +
													FortressPreferences.extractFilename(selectedFiles[i].getPath()) + 
													" is already imported", null, JOptionPane.INFORMATION_MESSAGE);
										}
									} catch (JDOMException e1) {
										e1.printStackTrace();
									}
								}else{
									if (selectedFiles[i].getPath().endsWith(".edf")||
											selectedFiles[i].getPath().endsWith(".edf".toUpperCase())){
											try {
												if (
														(!FortressPreferences.existsNameOfExternalFile(pref.getExternalNetlistFile(),selectedFiles[i].getPath()))
														&&
														(!existLocalFile(Model_Netlist_list, selectedFiles[i].getPath()))){
													pref.addExternalNetlistFile(selectedFiles[i].getPath());
													Model_Netlist_list.addElement(new FileSelection(FortressPreferences.extractFilename(selectedFiles[i].getPath()), ".edf",selectedFiles[i].getPath()));
													
												}else {
													JOptionPane.showMessageDialog(null, "The netlist " +
															FortressPreferences.extractFilename(selectedFiles[i].getPath()) + 
															" is already imported", null, JOptionPane.INFORMATION_MESSAGE);
												}
											} catch (JDOMException e1) {
												e1.printStackTrace();
											}
									}
								}
							}
							
							
						}
					}
					
					
					//disable remove 
					if(Netlist_list.getModel().getSize() == 0 && SysthesisReport_list.getModel().getSize() == 0){
						Remove.setEnabled(false);
					}else{
						Remove.setEnabled(true);
					}
				}
			});
			
			// Acts on one entry: the selected netlist if there is one, otherwise the selected task
			// report. With neither selected it changes nothing and only refreshes the button
			// state.
			Remove.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent event) {

					try {
						if (Netlist_list.getSelectedIndex() != -1) {
							
							FileSelection fs = Model_Netlist_list.getElementAt(Netlist_list.getSelectedIndex());
							
							// An external entry is dropped from the preferences by its stored
							// path; the file it points to is not touched. A local entry is deleted
							// through FortressEnv.
							if (fs.isExternalFile()) {
								pref.removeExternalNetlistFile(fs.getPath());
							} else {
								// Both extension cases are removed, because Import accepts either.
								// For name top and extension .ngc, FortressEnv is asked to remove
								// top.ngc and then top.NGC.
								FortressEnv.removeNetlistFile(fs.getName()+fs.getExtension());
								FortressEnv.removeNetlistFile(fs.getName()+fs.getExtension().toUpperCase());
							}
									
							// The list entry goes only after the file or preference removal
							// returns. If that throws, the catch below prints it and the entry
							// stays listed.
							Model_Netlist_list.removeElementAt(Netlist_list.getSelectedIndex());
							
						} else if (SysthesisReport_list.getSelectedIndex() != -1) {
							
							FileSelection fs = Model_SysthesisReport_list.getElementAt(SysthesisReport_list.getSelectedIndex());
							
							if (Model_SysthesisReport_list.getElementAt(SysthesisReport_list.getSelectedIndex()).isExternalFile()) {
								pref.removeExternalTaskFile(fs.path);
							} else {
								FortressEnv.removeTaskReportFile(fs.name+fs.ext);
								FortressEnv.removeTaskReportFile(fs.name+fs.ext.toUpperCase());
							}
							
							Model_SysthesisReport_list.removeElementAt(SysthesisReport_list.getSelectedIndex());
						}					
					}catch (Exception e) {
						e.printStackTrace();
					}
					
					//disable remove
					if (Netlist_list.getModel().getSize() == 0 && SysthesisReport_list.getModel().getSize() == 0) {
						Remove.setEnabled(false);
					} else {
						Remove.setEnabled(true);
					}
					
				}
			});
			

		}catch (JDOMException e2){
			e2.printStackTrace();
		}
		
		}
	
	/**
	 * Adds one external entry per non-empty path in the preferences and keeps the full path. The
	 * test lowercases the path, so .SYR counts as .syr; every other path, whatever it ends with,
	 * is listed as .tsk.
	 */
	private void setExternalTaskList () throws JDOMException {
		
		List<String> Report_list = pref.getExternalTaskFile();
		Iterator<String> i = Report_list.iterator();
		
		
		if (Report_list != null){
			while(i.hasNext()){
				String x =i.next();
				
				if(!x.isEmpty()){
					
					String ext;
					
					if (x.toLowerCase().endsWith(".syr")) {
						ext = ".syr";
					} else {
						ext = ".tsk";
					}
					
					Model_SysthesisReport_list.addElement(new FileSelection(FortressPreferences.extractFilename(x), ext, x));
				}
			}
		}
	}
	
	/**
	 * A path ending in .ngc in any case is listed as .ngc. Every other non-empty path is listed as
	 * .edf, with the full path kept.
	 */
	private void setExternalNetlist () throws JDOMException {
		
		List<String> netlists = pref.getExternalNetlistFile();
		Iterator<String> i = netlists.iterator();
		
		
		if (netlists != null){
			while(i.hasNext()){
				String x =i.next();
				
				if(!x.isEmpty()){
					if (x.toLowerCase().endsWith(".ngc")||x.toLowerCase().endsWith(".ngc".toUpperCase())){
						Model_Netlist_list.addElement(new FileSelection(FortressPreferences.extractFilename(x), ".ngc", x));
					}else{
						Model_Netlist_list.addElement(new FileSelection(FortressPreferences.extractFilename(x), ".edf", x));
					}
				}
			}
		}
	}
	
	/**
	 * Lists local task reports as path-less entries: all .tsk results first, then all .syr
	 * results, each as getLocalTaskFileList returns them. Empty strings are skipped.
	 */
	private void setLocalTaskList () throws JDOMException {
		List<String> Report_list = pref.getLocalTaskFileList(".tsk");
		Iterator<String> i = Report_list.iterator();
		
		while(i.hasNext()){
			String x =i.next();
			
			if(!x.isEmpty()){
				Model_SysthesisReport_list.addElement(new FileSelection(FortressPreferences.extractFilename(x), ".tsk"));
			}
			
		}
		
		Report_list = pref.getLocalTaskFileList(".syr");
		i = Report_list.iterator();
		
		while(i.hasNext()){
			String x =i.next();
			
			if(!x.isEmpty()){
				Model_SysthesisReport_list.addElement(new FileSelection(FortressPreferences.extractFilename(x), ".syr"));
			}
			
		}
	}
	
	/**
	 * Lists local netlists as path-less entries, the .ngc list first and then the .edf list,
	 * skipping empty strings.
	 */
	private void setLocalListNetlist () throws JDOMException{
		
		List<String> netlists = pref.getLocalNGCFileList();
		Iterator<String> i = netlists.iterator();
		
		
		if (netlists != null){
			while(i.hasNext()){
				String x =i.next();
				
				if(!x.isEmpty()){
					Model_Netlist_list.addElement(new FileSelection(FortressPreferences.extractFilename(x), ".ngc"));
				}
			}
		}
		
		netlists = pref.getLocalEDFFileList();
		i = netlists.iterator();
		
		
		if (netlists != null){
			while(i.hasNext()){
				String x =i.next();
				
				if(!x.isEmpty()){
					Model_Netlist_list.addElement(new FileSelection(FortressPreferences.extractFilename(x), ".edf"));
				}
			}
		}
		
	}
	
	/**
	 * Linear scan that returns true at the first entry whose name equals the extracted name of
	 * path. String.equals makes the match case-sensitive, and an empty model gives false. Local
	 * and external entries are checked alike.
	 */
	private boolean existLocalFile(DefaultListModel<SynthesisReportNetlistTab.FileSelection> Model_List, String path) {
		
		String filename = FortressPreferences.extractFilename(path);
		
		FileSelection fs;
		
		for (int i = 0; i < Model_List.size(); i ++) {
			fs = Model_List.elementAt(i);
			
			if (fs.name.equals(filename)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Runs the same scan as existLocalFile, so it matches local entries as well as linked ones.
	 */
	private boolean existExternalFile(DefaultListModel<SynthesisReportNetlistTab.FileSelection> Model_List, String path) {
		
		String filename = FortressPreferences.extractFilename(path);
		
		FileSelection fs;
		
		for (int i = 0; i < Model_List.size(); i ++) {
			fs = Model_List.elementAt(i);
			
			if (fs.name.equals(filename)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Entry shown in both lists; the JLists render it through toString. A null path marks a
	 * project file and a non-null path an external link; Remove and toString both branch on it.
	 */
	class FileSelection {
		String name;
		String ext;
		String path;
		
		/**
		 * The two-argument form builds a local entry with a null path.
		 */
		FileSelection(String name, String ext) {
			this(name, ext, null);
		}
		
		FileSelection(String name, String ext, String path) {
			this.name = name;
			this.ext = ext;
			this.path = path;
		}
		
		public String getName() {
			return name;
		}
		
		public String getExtension() {
			return ext;
		}
		
		public String getPath () {
			return path;
		}
		
		/**
		 * Example with name top and ext .ngc: a local entry shows "[.ngc] top", and a link to
		 * /lib/top.ngc shows "[.ngc] top(/lib/top.ngc)".
		 */
		@Override
		public String toString() {
			
			if (!isExternalFile()) {
				return "["+ext+"] "+name;
			} else {
				return "["+ext+"] "+name+"("+path+")";
			}
		}
		
		boolean isExternalFile () {
			if (path != null) {
				return true;
			} else {
				return false;
			}
		}
		
		/**
		 * Every entry built in this class stores a lowercase extension literal, so this is true
		 * exactly for .tsk entries.
		 */
		boolean isTskExtension() {
			return ext.toLowerCase().endsWith(".tsk".toLowerCase());
		}
	}
}
