package jfb.gmf.modulesystem.impl;

import java.util.Collection;

import jfb.gmf.modulesystem.Connection;
import jfb.gmf.modulesystem.InterfaceBlock;
import jfb.gmf.modulesystem.ModulesystemPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Interface Block</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link jfb.gmf.modulesystem.impl.InterfaceBlockImpl#getTargetConnection <em>Target Connection</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class InterfaceBlockImpl extends EObjectImpl implements InterfaceBlock {
	/**
	 * The cached value of the '{@link #getTargetConnection() <em>Target Connection</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetConnection()
	 * @generated
	 * @ordered
	 */
	protected EList<Connection> targetConnection;

	protected InterfaceBlockImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModulesystemPackage.Literals.INTERFACE_BLOCK;
	}

	@Override
	public EList<Connection> getTargetConnection() {
		if (targetConnection == null) {
			targetConnection = new EObjectContainmentEList<Connection>(Connection.class, this, ModulesystemPackage.INTERFACE_BLOCK__TARGET_CONNECTION);
		}
		return targetConnection;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModulesystemPackage.INTERFACE_BLOCK__TARGET_CONNECTION:
				return ((InternalEList<?>)getTargetConnection()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModulesystemPackage.INTERFACE_BLOCK__TARGET_CONNECTION:
				return getTargetConnection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModulesystemPackage.INTERFACE_BLOCK__TARGET_CONNECTION:
				getTargetConnection().clear();
				getTargetConnection().addAll((Collection<? extends Connection>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModulesystemPackage.INTERFACE_BLOCK__TARGET_CONNECTION:
				getTargetConnection().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModulesystemPackage.INTERFACE_BLOCK__TARGET_CONNECTION:
				return targetConnection != null && !targetConnection.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //InterfaceBlockImpl
