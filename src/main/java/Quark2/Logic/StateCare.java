package Quark2.Logic;

import Quark2.Simulation;
import Quark2.Views.GateContainerView;
import Quark2.Views.QuantumRegisterTextView;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ItemEvent;

public class StateCare implements java.awt.event.ItemListener {
	
	QuantumRegisterTextView QRTextView;

	/**
	 * The item starts checked; itemStateChanged shows or hides the text view to follow this state.
	 */
	CheckboxMenuItem textViewItem = new CheckboxMenuItem("Text view",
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
		Menu statemenu = new Menu("States");
	    MenuItem item =new MenuItem("Load..");
	    statemenu.add(textViewItem);
	    textViewItem.addItemListener(this);
		// Attaching the view as an observer makes it follow every notifyObservers call of the
		// simulation.
		simulation.attach(QRTextView);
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
	}
}
