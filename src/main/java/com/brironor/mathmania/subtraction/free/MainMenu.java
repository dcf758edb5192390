/*
 * Start screen that collects a game mode and routes to the other screens. The mode spinner's
 * listener copies the chosen label into gameMode. The start button forwards that string as the
 * "gamemode" extra to mathfalconActivity. The options and scores buttons open DBtest and
 * HighScores. gameMode is the only state the listeners share, so the game receives whatever label
 * was last selected.
 */
package com.brironor.mathmania.subtraction.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class MainMenu  extends Activity{
	
	private Spinner spModes;
	private String gameMode;
	private TextView startBtn;
	private TextView scoreBtn;
	private TextView optionBtn;
	
	@Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mainmenu);
    
    spModes = (Spinner) findViewById(R.id.spinnerModes);
    // Application of the Array to the Spinner
    ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    // Position 0 is a prompt label, not a mode. If it stays selected, its text is what gets passed
    // as the game mode.
    adapter.add("Select Game Mode");
    adapter.add("Free Play");
    adapter.add("60second Challenge");
    
    spModes.setAdapter(adapter);
    
    spModes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
              Object item = parent.getItemAtPosition(pos);
              // The label text itself, such as "60second Challenge", is stored. Whatever reads the
              // extra has to compare against these exact strings.
              gameMode = item.toString();
         }
         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
    });
    
    optionBtn = (TextView) findViewById(R.id.buttonOptions);
    optionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.greenbtn)); 
    optionBtn.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
      	
        Intent optionList = new Intent(getApplicationContext(), DBtest.class);
        startActivity(optionList);
      
      }
    });
    
    startBtn = (TextView) findViewById(R.id.buttonStart);
    startBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.greenbtn)); 
    startBtn.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
      	
        // A failure to launch the game is printed instead of propagating out of the click handler.
        try{
        	Intent startGame = new Intent(getApplicationContext(), mathfalconActivity.class);
        	// gameMode is still null if no selection callback has run yet. The extra is attached
        	// either way.
        	startGame.putExtra("gamemode", gameMode);
					startActivity(startGame);
        }
        catch(Exception e){
        	System.out.println("ERROR Starting Game: " + e.toString());
        }
      
      }
    });
    
    scoreBtn = (TextView) findViewById(R.id.buttonScores);
    scoreBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.greenbtn)); 
    scoreBtn.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
      	
        try{

				  Intent highScores = new Intent(getApplicationContext(), HighScores.class);
					startActivity(highScores);
        }
        catch(Exception e){
        	System.out.println("ERROR Viewing High Scores: " + e.toString());
        }
      
      }
    });
    
  } // end onCreate==============================
	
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
}
