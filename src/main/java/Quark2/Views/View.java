/*
 * Declares the show and hide calls that the register windows implement.
 */
package Quark2.Views;

public interface View{

 public void hide();
       
 
 public void show();

}
