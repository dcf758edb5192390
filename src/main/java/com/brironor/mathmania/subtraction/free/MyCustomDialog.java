/*
 * Dialog that asks for a name and hands it back through a callback. The caller supplies a
 * ReadyListener at construction. When OK is pressed, the typed text goes to ready() and the dialog
 * dismisses itself. The name passed to the constructor is only stored and returned by getName;
 * onCreate does not put it in the text box.
 */
package com.brironor.mathmania.subtraction.free;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class MyCustomDialog extends Dialog{
	
	private String name;
	EditText etName;
	private ReadyListener readyListener;
	
	public MyCustomDialog(Context context, String name, ReadyListener readyListener) {
    super(context);
    setName(name);
    this.readyListener = readyListener;
}

	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.popupoffer);
		setTitle("Enter your name ");
		Button buttonOK = (Button) findViewById(R.id.sendoffer);
		buttonOK.setOnClickListener(new OKListener());
		etName = (EditText) findViewById(R.id.editOffer);
		
	}
	
	public void setName(String name) {
	  this.name = name;
	}
	
	public String getName() {
	  return name;
	}
	
	public interface ReadyListener {
	  public void ready(String name);
	}

	private class OKListener implements android.view.View.OnClickListener {
	  public void onClick(View v) {
	  	// The listener receives the text field's contents, which may be empty, before the dialog
	  	// is dismissed.
	  	MyCustomDialog.this.readyListener.ready(String.valueOf(etName.getText()));
	    
	    MyCustomDialog.this.dismiss();
	  }
	}

}
