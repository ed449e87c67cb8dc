package jfb.gmf.modulesystem.diagram.providers;

import java.net.URL;

import jfb.gmf.modulesystem.ModulesystemPackage;
import jfb.gmf.modulesystem.diagram.part.ModulesystemDiagramEditorPlugin;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.MetamodelType;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The element types the diagram creates, one for each EClass it shows, with the images the
 * model's item providers give them.
 * 
 * @generated
 */
public class ModulesystemElementTypes {

	/**
	 * @generated
	 */
	private ModulesystemElementTypes() {
	}

	/**
	 * @generated
	 */
	public static final IElementType TestBench_2001 = getElementType(
			"TestBench_2001", ModulesystemPackage.eINSTANCE.getTestBench()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Module_2002 = getElementType(
			"Module_2002", ModulesystemPackage.eINSTANCE.getModule()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType ImplementationHard_3001 = getElementType(
			"ImplementationHard_3001", ModulesystemPackage.eINSTANCE.getImplementationHard()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType ImplementationSoft_3002 = getElementType(
			"ImplementationSoft_3002", ModulesystemPackage.eINSTANCE.getImplementationSoft()); //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final IElementType Connection_4001 = getElementType(
			"Connection_4001", ModulesystemPackage.eINSTANCE.getConnection()); //$NON-NLS-1$

	/**
	 * The item providers registered with EMF.Edit for the model.
	 * 
	 * @generated NOT
	 */
	private static ComposedAdapterFactory adapterFactory;

	/**
	 * The ids are "Modulesystem.diagram.<name>_<visual ID>".
	 * 
	 * @generated NOT
	 */
	private static IElementType getElementType(String name, EClass eClass) {
		return new MetamodelType(ModulesystemDiagramEditorPlugin.ID + "." //$NON-NLS-1$
				+ name, eClass);
	}

	/**
	 * The image the item provider of the hint's element type gives a new element of its EClass,
	 * or null when the hint is no element type or there is no such image.
	 * 
	 * @generated NOT
	 */
	public static ImageDescriptor getImageDescriptor(IAdaptable hint) {
		IElementType type = hint.getAdapter(IElementType.class);
		if (type == null) {
			return null;
		}
		if (adapterFactory == null) {
			adapterFactory = new ComposedAdapterFactory(
					ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		}
		EObject prototype = EcoreUtil.create(type.getEClass());
		IItemLabelProvider labelProvider = (IItemLabelProvider) adapterFactory
				.adapt(prototype, IItemLabelProvider.class);
		Object image = labelProvider == null ? null : labelProvider
				.getImage(prototype);
		return image instanceof URL ? ImageDescriptor
				.createFromURL((URL) image) : null;
	}

}
