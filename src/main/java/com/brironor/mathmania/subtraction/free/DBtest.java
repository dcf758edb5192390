/*
 * Options screen that keeps the stored options row and its controls in step. onCreate builds the
 * difficulty spinner and two toggle buttons. getDBoptions reads the stored values back into those
 * widgets. Each user change goes through updateDBoptions, which writes one column, and then
 * through getDBoptions, which redisplays what was stored. Each helper call opens its own
 * MySQLiteHelper connection and closes it before returning, so no database handle is kept between
 * calls. Failures inside the read are printed, not thrown.
 */
package com.brironor.mathmania.subtraction.free;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

public class DBtest extends Activity{
	
	
	private Spinner spDifficulty;
	private TextView btnMenu;
	private ToggleButton tbCheats;
	private ToggleButton tbSounds;
	private String difficulty;
	private String sounds;
	
	@Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.newmain);
    
    getDBoptions();
    
    // Entries "1" to "5" sit at spinner positions 0 to 4, which is why getDBoptions selects the
    // stored difficulty minus one.
    ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    adapter.add("1");
    adapter.add("2");
    adapter.add("3");
    adapter.add("4");
    adapter.add("5");
    
    spDifficulty = (Spinner) findViewById(R.id.spinnerDifficulty);
    spDifficulty.setAdapter(adapter);
		spDifficulty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
             Object item = parent.getItemAtPosition(pos);
             // A new pick is written to the difficulty column and then reread. difficulty holds
             // the label string, and SQLite's integer affinity stores "3" as 3.
             if(difficulty != item.toString() ){
	             difficulty = item.toString();
	             updateDBoptions("difficulty", difficulty);
	             getDBoptions();
             }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
		});
		
		
		tbCheats = (ToggleButton) findViewById(R.id.toggleButtonCheats);
	  tbCheats.setOnClickListener(new View.OnClickListener() {
		 
	    public void onClick(View v) {
	    	// Only a message is shown. Nothing is written to the cheats column from this screen.
	    	Toast toast = Toast.makeText(DBtest.this, "Cheats are disabled in free version. Buy the full version for cheat modes.", Toast.LENGTH_LONG);
	    	toast.show();      	
	    }
	  });
	  
	  tbSounds = (ToggleButton) findViewById(R.id.toggleButtonSounds);
	  tbSounds.setOnClickListener(new View.OnClickListener() {
		 
	    public void onClick(View v) {
	      // The button's label after the click is stored as-is. getDBoptions treats only the exact
	      // text "ON" as checked, so the button's on and off labels decide what reloads.
	      sounds = tbSounds.getText().toString();
	      updateDBoptions("sounds", sounds);
	      getDBoptions();
	    }
	  });
	  
	  btnMenu = (TextView) findViewById(R.id.btnMainMenu);
	  btnMenu.setOnClickListener(new View.OnClickListener(){
		 public void onClick(View view) {
		   Intent mainMenu = new Intent(getApplicationContext(), MainMenu.class);
		   startActivity(mainMenu);
		 }
	  });
	  
	  // Reload once all three widget fields are assigned, so the stored difficulty and toggle
	  // states reach the views.
	  getDBoptions();
		
  }
	
	@Override
  protected void onResume() {
    super.onResume();
  }
	@Override
  protected void onPause() {
    super.onPause();
  }
	@Override
  protected void onDestroy() {
    super.onDestroy();
  }
	
	/**
	 * Reads every options row and pushes its values into the widgets. With the single seeded row,
	 * that one row sets all three controls.
	 */
	public void getDBoptions(){
		MySQLiteHelper dbHelper = new MySQLiteHelper(DBtest.this);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
    
    Cursor cur = null;
    try{
	    // The column list is one comma-joined string, which goes into the SELECT as written.
	    // Indexes 0, 1 and 2 are therefore difficulty, cheats and sounds.
	    cur = db.query(MySQLiteHelper.TABLE_OPTIONS, new String[] {
	        "difficulty,cheats,sounds" }, null, null, null, null, null);
    	
	    cur.moveToFirst();
	    while (!cur.isAfterLast()) {
	    	// Stored difficulty 1 selects position 0, which shows label "1".
	    	spDifficulty.setSelection(cur.getInt(0) - 1);
	    	// Any value other than "ON", including "OFF", leaves the toggle unchecked.
	    	if(cur.getString(1).equals("ON")){
	    		tbCheats.setChecked(true);
	    	}
	    	else{
	    		tbCheats.setChecked(false); 
	    	}
	    	if(cur.getString(2).equals("ON")){
	    		tbSounds.setChecked(true);
	    	}
	    	else{
	    		tbSounds.setChecked(false); 
	    	}
	        cur.moveToNext();
	    }
	    cur.close();
    }
    catch(Exception e){
    	System.out.println("ERROR " + e.toString());
    	if(cur != null) cur.close();
    }
    
    // Both the helper and the database are closed, so each call releases its own connection.
    dbHelper.close();
    db.close();

	}
	
	/**
	 * Writes value into the named column of the options row. option becomes the column name in the
	 * UPDATE, so it must match a real column.
	 */
	public void updateDBoptions(String option, String value){
		 
		ContentValues values = new ContentValues();
		
		values.put(option, value);
    MySQLiteHelper dbHelper = new MySQLiteHelper(DBtest.this);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		try{
			// The condition "difficulty > -1" matches any row with a non-negative difficulty,
			// which includes the seeded row with difficulty 1.
			db.update(MySQLiteHelper.TABLE_OPTIONS, values, "difficulty > -1", null); 
    	System.out.println( "Success Updating" + values.toString() );
    }
    catch(Exception e){
    	System.out.println("ERROR Updating" + e.toString());
    }
    
    dbHelper.close();
    db.close();
		
	}
	
	
}
