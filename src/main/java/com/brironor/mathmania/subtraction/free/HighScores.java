/*
 * Lists saved scores, highest first. onCreate opens the database once, queries the score table,
 * and hands the cursor to a SimpleCursorAdapter that maps columns to row views. The database and
 * cursor stay in fields until onDestroy closes them. An options menu entry returns to MainMenu.
 */
package com.brironor.mathmania.subtraction.free;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CursorAdapter;
import android.widget.SimpleCursorAdapter;

public class HighScores extends ListActivity{
	
	/**
	 * This column order pairs by position with the view ids given to the adapter in onCreate. _id
	 * is included because CursorAdapter requires a column with that name.
	 */
	private static final String[] fields = {
	      "score",
	      "name",
	      "timetaken",
	      "gamemode",
	      "difficulty",
	      MySQLiteHelper.COLUMN_ID};
	private CursorAdapter dataSource;
	private SQLiteDatabase database;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.highscores);
        
        MySQLiteHelper helper = new MySQLiteHelper(this);
        database = helper.getWritableDatabase();

        // Sorting by score DESC in SQL puts the best score in the first list row.
        Cursor data = database.query(
            MySQLiteHelper.TABLE_SCORE, 
            fields,
            null, 
            null, 
            null,
            null, 
            "score DESC");

        dataSource = new SimpleCursorAdapter(
            this,               // context
            R.layout.row,       // layout for each row
            data,               // cursor
            fields,  // fields (DB columns) to use
            new int[] { R.id.scoreText, R.id.nameText, R.id.secondsText, R.id.gameText, R.id.difficultyText } // views to use
        );
        
        setListAdapter(dataSource);
    }
	
	public boolean onCreateOptionsMenu(Menu menu) {
      super.onCreateOptionsMenu(menu);
      // Item id 1 is the id onOptionsItemSelected checks for.
      menu.add(Menu.NONE, 1, Menu.NONE, "Main Menu")
      .setIcon(android.R.drawable.ic_menu_revert);
      return true;
  }
	
	public boolean onOptionsItemSelected(MenuItem item) 
  {
    System.out.println("Cheats Toggled");
    
    // The method returns true, marking the selection handled, whether or not the id matched.
    switch (item.getItemId()) 
    {
        case 1:
        	Intent menuIntent = new Intent(getApplicationContext(), MainMenu.class);
        	startActivity(menuIntent);
            break;
    }
    return true;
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
    // The cursor is closed before the database that produced it.
    dataSource.getCursor().close();
    database.close();
    super.onDestroy();
  }
	
	
}
