package Quark2.Logic;

import Quark2.Simulation;
import Quark2.Views.GateContainerView;
import Quark2.Views.QuantumRegisterGraphicalView1;
import Quark2.Views.QuantumRegisterGraphicalView2;
import Quark2.Views.QuantumRegisterTextView;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.event.ItemEvent;

public class StateCare implements java.awt.event.ItemListener {
	
	QuantumRegisterTextView QRTextView;
	QuantumRegisterGraphicalView1 QRGraphicalView1;
	QuantumRegisterGraphicalView2 QRGraphicalView2;

	/**
	 * The items start checked; itemStateChanged shows or hides each view to follow its own item.
	 */
	CheckboxMenuItem textViewItem = new CheckboxMenuItem("Text view",
			true);
	CheckboxMenuItem realImagViewItem = new CheckboxMenuItem("Real and imaginary parts view",
			true);
	CheckboxMenuItem lengthDirViewItem = new CheckboxMenuItem("Length and direction view",
			true);

	/** 
	 * Verwaltet das States-Menu
	 * 
	 * @param simulation Referenz auf Simulation
	 * @param mb Referenz auf Menuleiste
	 * @param view Referenz auf GateContainerView
	 * @throws Exception
	 */
	public StateCare(Simulation simulation, MenuBar mb, GateContainerView view) throws Exception
	{
		super();
		QRTextView = new QuantumRegisterTextView(textViewItem);
		QRGraphicalView1 = new QuantumRegisterGraphicalView1(realImagViewItem);
		QRGraphicalView2 = new QuantumRegisterGraphicalView2(lengthDirViewItem);
		Menu statemenu = new Menu("States");
	    statemenu.add(textViewItem);
	    textViewItem.addItemListener(this);
	    statemenu.add(realImagViewItem);
	    realImagViewItem.addItemListener(this);
	    statemenu.add(lengthDirViewItem);
	    lengthDirViewItem.addItemListener(this);
		// Attaching the view as an observer makes it follow every notifyObservers call of the
		// simulation.
		simulation.attach(QRTextView);
		simulation.attach(QRGraphicalView1);
		simulation.attach(QRGraphicalView2);
	    mb.add(statemenu);
	}
	
	/**
	 * Registriert Aktionen des State Menus
	 * 
	 * @param e ItemEvent
	 */
	
	public void itemStateChanged(ItemEvent e) {
		// The item's current state decides visibility rather than the event, so the view and the
		// checkbox always agree.
		if (textViewItem.getState()==true)
			QRTextView.show();
		else
			QRTextView.hide();
		if (realImagViewItem.getState()==true)
			QRGraphicalView1.show();
		else
			QRGraphicalView1.hide();
		if (lengthDirViewItem.getState()==true)
			QRGraphicalView2.show();
		else
			QRGraphicalView2.hide();
	}
}
