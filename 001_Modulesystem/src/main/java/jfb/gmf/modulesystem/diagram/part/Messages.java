package jfb.gmf.modulesystem.diagram.part;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the diagram part, read from messages.properties next to this class.
 * 
 * @generated
 */
public class Messages extends NLS {

	/**
	 * @generated
	 */
	private static final String BUNDLE_NAME = "jfb.gmf.modulesystem.diagram.part.messages"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * @generated
	 */
	private Messages() {
	}

	/**
	 * @generated
	 */
	public static String DiagramEditorWorkbenchWindowAdvisor_Title;

	/**
	 * @generated
	 */
	public static String WizardNewFileCreationPage_FileLabel;

	/**
	 * @generated
	 */
	public static String WizardNewFileCreationPage_BrowseButton;

	/**
	 * @generated
	 */
	public static String WizardNewFileCreationPage_SelectNewFileDialog;

	/**
	 * @generated
	 */
	public static String WizardNewFileCreationPage_EmptyFileNameError;

	/**
	 * @generated
	 */
	public static String WizardNewFileCreationPage_FileExistsError;

	/**
	 * @generated
	 */
	public static String InitDiagramFile_OpenModelFileDialogTitle;

	/**
	 * @generated
	 */
	public static String InitDiagramFile_WizardTitle;

	/**
	 * @generated
	 */
	public static String ModulesystemDiagramEditorUtil_OpenModelResourceErrorDialogTitle;

	/**
	 * @generated
	 */
	public static String ModulesystemDiagramEditorUtil_OpenModelResourceErrorDialogMessage;

	/**
	 * @generated
	 */
	public static String ModelElementSelectionPageMessage;

	/**
	 * @generated
	 */
	public static String ModulesystemNewDiagramFileWizard_CreationPageName;

	/**
	 * @generated
	 */
	public static String ModulesystemNewDiagramFileWizard_CreationPageTitle;

	/**
	 * @generated
	 */
	public static String ModulesystemNewDiagramFileWizard_CreationPageDescription;

	/**
	 * @generated
	 */
	public static String ModulesystemNewDiagramFileWizard_RootSelectionPageName;

	/**
	 * @generated
	 */
	public static String ModulesystemNewDiagramFileWizard_RootSelectionPageTitle;

	/**
	 * @generated
	 */
	public static String ModulesystemNewDiagramFileWizard_RootSelectionPageDescription;

	/**
	 * @generated
	 */
	public static String ModulesystemNewDiagramFileWizard_RootSelectionPageSelectionTitle;

	/**
	 * @generated
	 */
	public static String ModulesystemNewDiagramFileWizard_RootSelectionPageNoSelectionMessage;

	/**
	 * @generated
	 */
	public static String ModulesystemNewDiagramFileWizard_RootSelectionPageInvalidSelectionMessage;

	/**
	 * @generated
	 */
	public static String ModulesystemNewDiagramFileWizard_InitDiagramCommand;

	/**
	 * @generated
	 */
	public static String ModulesystemNewDiagramFileWizard_IncorrectRootError;

	/**
	 * @generated
	 */
	public static String Modulesystem1Group_title;

	/**
	 * @generated
	 */
	public static String Module1CreationTool_title;

	/**
	 * @generated
	 */
	public static String Module1CreationTool_desc;

	/**
	 * @generated
	 */
	public static String HardImplementation2CreationTool_title;

	/**
	 * @generated
	 */
	public static String HardImplementation2CreationTool_desc;

	/**
	 * @generated
	 */
	public static String SoftImplementation3CreationTool_title;

	/**
	 * @generated
	 */
	public static String SoftImplementation3CreationTool_desc;

	/**
	 * @generated
	 */
	public static String TestBench4CreationTool_title;

	/**
	 * @generated
	 */
	public static String TestBench4CreationTool_desc;

	/**
	 * @generated
	 */
	public static String Connection5CreationTool_title;

	/**
	 * @generated
	 */
	public static String Connection5CreationTool_desc;

}
