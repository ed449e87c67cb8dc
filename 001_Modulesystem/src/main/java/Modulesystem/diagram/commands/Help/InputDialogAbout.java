/*
 * Shows a modal About window with the tool version, the operating system and the license state
 * read from the license file. The two-argument constructor adds dialog trim and application-modal
 * style, and both constructors create a new parent Shell on the given display. open builds the
 * widgets, centres the window on that parent and runs an event loop until the window closes. It
 * then disposes the parent, so an instance must not be opened again.
 */
package Modulesystem.diagram.commands.Help;

import fortress.env.FortressEnv;
import fortress.env.LicenseManager;

import java.util.Calendar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class InputDialogAbout extends Dialog {

	public InputDialogAbout( Display display, String title ) {
		this( display, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL, title );	
	}
	
	public InputDialogAbout( Display display, int style, String title ) {
		// The dialog owns this parent Shell; open disposes it once the window has closed.
		super( new Shell( display ), style );
		setText( title );		
	}
	
	public void open() {
		Shell shell = new Shell( getParent(), getStyle() );
		shell.setText( getText() );
		shell.setSize( 527, 335 );
				
		Composite composite = new Composite( shell, SWT.BORDER );
		// The 500x285 composite at offset 10,10 fits inside the 527x335 shell.
		composite.setBounds( 10, 10, 500, 285 );			
				
		// Each path below, whether success or exception, replaces this value with one of three
		// messages.
		String lic = "";
		try {
		String filename = FortressEnv.getLicenseFile();
		LicenseManager lm = new LicenseManager( filename );
		System.out.println( lm.toString() );
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from zero, which is why 1 is added. The sign of the returned day
		// count tells whether the license is valid.
		int days = lm.isValidLicence( now.get( Calendar.YEAR ), now.get( Calendar.MONTH ) + 1, now.get( Calendar.DAY_OF_MONTH ) );
		if ( days >= 0 ) {
			lic = "Licence : Valid for " + days + " days.";
		}	
		else {
			// A negative count is shown as its absolute value; for example, -3 gives "Invalid
			// licence since 3 days".
			lic = "Error : Invalid licence since " + -days + " days.";
		}
		}
		catch ( Exception e ) {
			// Any exception from locating, reading or checking the license replaces the message
			// here.
			lic = "No License Found !";
		}
		
	    Label About_label = new Label( composite, SWT.NONE );
		About_label.setText( 
				"FoRTReSS tool version " + FortressEnv.getFullFortressVersion() + "\n" + 
				"Example University - Example Lab\n" +
				"Copyright 2013 All Rights Reserved.\n" +
				"These computer program listings and specifications, herein, are\n" + 
				"the property of Example University (EU) and\n" +
				"Example Research Centre (ERC), and shall\n" +
				"not be reproduced or copied or used in whole or in part as the\n" +
				"basis for manufacture or sale of items without written permission.\n" + 
				"For a license agreement, please contact: licensing@vendor.example\n" +
				"---------------------------------------------------------------\n" +				
				"System  : " + FortressEnv.getOS() + "\n" +
				lic + "\n" 
		);		
		// The label spans x 10 to 490 and y 10 to 240, leaving room below for the Ok button at y
		// 245.
		About_label.setBounds(10, 10, 480, 230);
				
		Button Ok = new Button( composite, SWT.NONE );
		Ok.setText( "Ok" );
		// At x 410 with width 70 the button ends at 480, inside the 500-wide composite.
		Ok.setBounds( 410, 245, 70, 30 );			
			    
		Ok.addSelectionListener( new SelectionAdapter() {
            public void widgetSelected( SelectionEvent event ) {
            	// Closing the shell disposes it, which ends the event loop below.
            	shell.close();
            }
		});
		
        // Centres the dialog on its parent, e.g. a 1000-wide parent at x 0 and a 527-wide dialog
        // give x = 236.
        Rectangle shellBounds = getParent().getBounds();
        Point dialogSize = shell.getSize();
        shell.setLocation(
                shellBounds.x + (shellBounds.width - dialogSize.x) / 2,
                shellBounds.y + (shellBounds.height - dialogSize.y) / 2);
        	
		shell.open();
		Display display = getParent().getDisplay();
		// Pending events are dispatched and the thread sleeps when there are none, until the shell
		// is disposed. This loop is what makes open block.
		while ( !shell.isDisposed() ) {
			if ( ! display.readAndDispatch() ) {
				display.sleep();
			}
		}
		// This disposes the Shell the constructor created, which is no longer needed once the
		// window is gone.
		getParent().dispose();
		
	}
	
}
