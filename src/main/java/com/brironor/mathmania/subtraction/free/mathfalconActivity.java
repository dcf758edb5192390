package com.brironor.mathmania.subtraction.free;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class mathfalconActivity extends Activity 
{
    private LinearLayout score;
    private LinearLayout layout;
    private TextView tvProblem;    
    private TextView tvScore;
    private TextView tvStatus; 
    private TextView tvRestart;
    private TextView tvGameMode;
	private TextView tvTimer;
    private TextView tvMainMenu;
    private AdView adView;
    Context context;

    //variable that controls points for correct problem
    private int correctPoints = 5;
    private int incorrectPoints = -5;
    /**
     * This is the number of problems in a round. It is raised to 9999 in the timed mode.
     */
    private int totalProblems = 20;
    //variable that controls the game difficulty level
    private int difficulty = 1;
    //the operation the problems use
    private String method = "subtraction";
    //variable to control if cheat mode is on
    private int cheatMode = 0;
    //variable that controls whether the answer button is highlighted
    private int cheatmodeToggle = 0;
    /**
     * This becomes YES the first time cheats are toggled. Only the value NO lets a score be saved.
     */
    private String cheats = "NO";
    private int soundMode = 1;
    private String gameMode = "Free Play";
    private Timer countTimer;


    //a creation of the mathProblem object that generates problems
    public mathProblem problemGenerator = new mathProblem();


    //values that hold the problems points
    public int problemPoints;
    public int achievementPoints;
    public int totalScore;

    //values that handle the number of correct/incorrect in a row
    public int correctStreak = 0;
    public int incorrectStreak = 0;
    public int totalCorrect = 0;
    public int totalIncorrect = 0;
    //keeps track of the current question
    public int problemCounter = 0;
    /**
     * This holds the name entered in the score dialog and is saved with the score.
     */
    public String scoreName = "MZ";
	int correctSound = 0;
    int incorrectSound = 0;
    int tadaSound = 0;
    int secondCounter = 0;
    public int wrongStreak;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    	context= this;
    	

      //create the ad view
	  adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	 
	  // Lookup the LinearLayout that holds the ad
	  LinearLayout adLayout = (LinearLayout)findViewById(R.id.linearAdView);
	 
	  // Add the adView to it
	  adLayout.addView(adView);
	
	  // Initiate a generic request to load it with an ad
	  adView.loadAd(new AdRequest());
        

        
        //get the game mode
        Bundle extras = getIntent().getExtras(); 
        	if(extras !=null)
        	{
        		gameMode= extras.getString("gamemode");
        		
        	}
        	
        //set totalproblems value to 9999 if playing timed round
        if(gameMode.equals("60second Challenge"))
        {
        	// This is large enough that questionHandler never ends the round on count, so only the
        	// 60-second tick in Timer_Tick ends it.
        	totalProblems=9999;
        }
        else if(gameMode.equals("Select Game Mode"))
        {
        	// The selection prompt is treated as Free Play.
        	gameMode="Free Play";
        }
        
     //set the Game Mode Text View   
    tvGameMode = (TextView) findViewById(R.id.textGameMode);
    tvGameMode.setText(gameMode);
    tvTimer = (TextView) findViewById(R.id.textTimer);
    //set up the menu text views
    tvMainMenu = (TextView) findViewById(R.id.mainMenu);
    tvRestart = (TextView) findViewById(R.id.restart);
    //get the preferences from the database and execute the first problem  
    getDBoptions();
    getProblem();
      
   
    //sound pool for playing answer sounds
	sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
	// Sounds load asynchronously. A play request made before loading finishes may produce no
	// sound.
	correctSound = sp.load(this, R.raw.success, 1);
	incorrectSound= sp.load(this, R.raw.wrong, 1);
	tadaSound= sp.load(this, R.raw.tada, 1);
	
	 //start the counting timer

	startTimer();
       

        
    }
    SoundPool sp;

    private void startTimer() 
    {
	     secondCounter=0;
	     countTimer = new Timer();
	     // The first tick fires after one second and then every second after that, so
	     // secondCounter counts whole elapsed seconds.
	     countTimer.schedule(new TimerTask() {
	        @Override
	            public void run() {
	            TimerMethod();
	        }
	        }, 1000, 1000);
    }
    private void TimerMethod()
    {
    	// The TimerTask runs on a background thread, so the view update is posted to the UI
    	// thread.
    	this.runOnUiThread(Timer_Tick);
    } 
    private Runnable Timer_Tick = new Runnable() 
    {
         public void run() 
         {
         // The counter keeps running in every mode. It is the time saved with a score, and only
         // the timed mode stops play at 60.
         secondCounter++;
         tvTimer.setText("Time: " +secondCounter);
         //end the round once 60 seconds have passed in the timed mode
         if (gameMode.equals("60second Challenge")&&secondCounter>=60)
             timesUp();
         }
    }; 
    
    //when the user takes too long handler
    private void timesUp()
    {
    	// Cancelling stops further ticks. Without it, secondCounter stays at 60 or above and
    	// timesUp would run again every second.
    	countTimer.cancel();
    	if (soundMode==1){
			// SoundPool.load gives a nonzero id, so zero means the sound was never loaded, and
			// playback is skipped.
			if(tadaSound!=0)
			sp.play(tadaSound, 1,1, 0, 0, 1f);}
    	tvProblem.setText(totalCorrect+" Correct!");
    	layout.setVisibility(View.GONE);
        tvScore.setText("Total Score: "+problemPoints);
        tvRestart.setText("Restart");
        tvRestart.setVisibility(View.VISIBLE);
        
        try {
	    	  MyCustomDialog myDialog= new MyCustomDialog(this, "", new OnReadyListener());
	    		  myDialog.show();
	    		  System.out.println("Inserted Score");
    	  }
        catch(Exception e1){System.out.println("Failed insert");}
        	
        
        tvRestart.setOnClickListener(new View.OnClickListener() 
        {
             @Override
             public void onClick(View v) 
             {
            	 System.out.println("CLICKED");
            	 score.setVisibility(View.GONE);
            	 tvProblem.setText("");
            	 restart();
             }
             
        });
        
             tvMainMenu.setText("Main Menu");
             tvMainMenu.setVisibility(View.VISIBLE);
             tvMainMenu.setOnClickListener(new View.OnClickListener() 
             {
                 @Override
                 public void onClick(View v) 
                 {
                	 System.out.println("CLICKED");
            		 Intent menuIntent = new Intent(getApplicationContext(), MainMenu.class);
                     startActivity(menuIntent);
                 }
                 
            });
    }
    //gets a new problem generated by the mathProblem class
    private void getProblem() 
    {
    	//if games is in advancer mode than increase the difficulty after each problem
    	if(gameMode.equals("Advancer")&&difficulty<=20)
   	     {difficulty=difficulty+1;}
	     //increase the problem counter by 1
	     problemCounter= problemCounter +1;
	     //linear layout that holds the buttons
	     layout = (LinearLayout) findViewById(R.id.linearLayoutMathProblems);
	     // The views are looked up again for every problem, so the fields always refer to the
	     // current layout.
	     score = (LinearLayout) findViewById(R.id.linearLayoutMathScore);
	     //text view that the problem is displayed on
	     tvProblem = (TextView) findViewById(R.id.problemText);
	     //text view that displays the current score
	     tvScore = (TextView) findViewById(R.id.score);
	     //text view that states whether the answer choosen is correct or incorrect
	     tvStatus = (TextView) findViewById(R.id.answerStatus);
	
		// Fade-in of the status text over 200 ms. When it ends, animation2 starts.
		AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
	    animation1.setDuration(200);
	    animation1.setStartOffset(0);
	
	    // Fade-out of 500 ms after a 500 ms delay. When it ends, the status text is cleared.
	    AlphaAnimation animation2 = new AlphaAnimation(1.0f, 0.0f);
	    animation2.setDuration(500);
	    animation2.setStartOffset(500);
	
	     //text for the problem generated is set
	     tvProblem.setText(problemGenerator.getNewProblem(method,difficulty));
	     //make the layout containing the buttons visible
	     layout.setVisibility(View.VISIBLE);
	     score.setVisibility(View.VISIBLE);
	    
	     //the parameters to generate the answer buttons with
	     LinearLayout.LayoutParams params = 
	    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	     params.setMargins(30, 10, 30, 0); 
	     LinearLayout.LayoutParams params2 = 
	    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1/3f);
	     params2.setMargins(30, 10, 30, 0); 
	     Random random= new Random();
	     // A value from 1 to 3 picks which of the three buttons carries the real answer.
	     int answerPlace=random.nextInt(3)+1;

        float scale = getApplicationContext().getResources().getDisplayMetrics().density;
        // Converts 180 dp to pixels, rounding to the nearest one. For example, density 1.5 gives
        // 270.5, which becomes 270 pixels.
        int dpAsPixels = (int) (180 * scale + 0.5f);
	     
	     //loop that generates the button and sets attributes. adds answer at random placed button using the answerPlace value
	     for (int i=1; i<4;i++)
	     {
	    	 System.out.println("answer place: "+answerPlace);
	    	 Button newButton;
	         if(i==answerPlace)
	         {
	        	 // The answer button is highlighted only when cheats are enabled in options and
	        	 // toggled on from the menu. The choice is made when the button is created.
	        	 if(cheatMode==1)
	        	 {
	        		 if(cheatmodeToggle==1)
	        		 {
	        			 newButton = (Button) getLayoutInflater().inflate(R.layout.cheatbutton, null);
	        		 }
	        		 else
	        		 {
	        			 newButton = (Button) getLayoutInflater().inflate(R.layout.templatebutton, null);
	        		 }
	        	 }
	        	 else{
	        	  newButton = (Button) getLayoutInflater().inflate(R.layout.templatebutton, null);}
	             newButton.setText(problemGenerator.getAnswer());
	             // 777 marks the correct button. The click handler compares against it, and the
	             // cheat toggle finds the button with it. The wrong buttons get ids 1 to 3, so
	             // they can never match.
	             newButton.setId(777);
	         }
	         else
	         {
	        	  newButton = (Button) getLayoutInflater().inflate(R.layout.templatebutton, null);
	             newButton.setText(problemGenerator.getFakeAnswer());
	             System.out.println("not answer: "+i);
	             newButton.setId(i);
	             
	         }
	         newButton.setLayoutParams(params2);
	         newButton.setWidth(dpAsPixels);
	         newButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.greenbtn));
	         layout.addView(newButton);
	         newButton.setOnClickListener(new View.OnClickListener() 
	         {
	             @Override
	             public void onClick(View v) 
	             {
	            	 // Only the correct answer advances to the next problem. A wrong answer costs
	            	 // points but leaves the same buttons up, so a problem can be answered wrongly
	            	 // any number of times.
	            	 if (v.getId()==777)
	                 {
	            		 problemPoints=problemPoints+correctPoints;
	            		 correctStreak++;
	            		 incorrectStreak=0;
	            		 totalCorrect++;
	            		 tvStatus.setText("Correct");
	            		 tvStatus.setTextColor(Color.GREEN);
	            		 tvStatus.startAnimation(animation1);
	            		 // The buttons are removed before questionHandler, so a second tap cannot
	            		 // score the same problem twice.
	            		 layout.removeAllViewsInLayout();
	            		 //play correct sound
	            		 try {
	            			//play sound depending on the current sound settings
	            				if (soundMode==1){
	            				if(correctSound!=0)
	            				sp.play(correctSound, 1,1, 0, 0, 1f);}
	            			}
	            			 catch(Exception e1){e1.printStackTrace();}
	            			 //play END
	            		 questionHandler();
	            		
	                 }
	                 else
	                 {
	                	 //else problem is incorrect
	                    tvStatus.setText("Incorrect");
	                    tvStatus.setTextColor(Color.RED);
	                    tvStatus.startAnimation(animation1);
	                     problemPoints=problemPoints+incorrectPoints;
	                     correctStreak =0;
	                     incorrectStreak++;
	                     totalIncorrect++;
	                     //play incorrect sound
	                     
	            		 try {
	            			//play sound depending on the current sound settings
	            				if (soundMode==1){
		            				if(incorrectSound!=0)
		            				sp.play(incorrectSound, 1,1, 0, 0, 1f);}
	            			}
	            			 catch(Exception e1){e1.printStackTrace();}
	            			 //play END
	            		 
	                 }
	            	 
	                 System.out.println("Current Points: "+problemPoints);
	                 //update the score text view
	                 tvScore.setText("Score: "+problemPoints);
	                
	                 
	              
	             }
	          });
	         
	      }
	
	     
	     animation1.setAnimationListener(new Animation.AnimationListener() {
	         @Override
	         public void onAnimationEnd(Animation animation) {
	           // start animation2 when animation1 ends (continue)
	           tvStatus.startAnimation(animation2);
	         }
	
	         @Override
	         public void onAnimationRepeat(Animation animation) {
	         }
	
	         @Override
	         public void onAnimationStart(Animation animation) {
	         }
	     });
	
	
	       animation2.setAnimationListener(new Animation.AnimationListener() {
	         @Override
	         public void onAnimationEnd(Animation animation) {
	           tvStatus.setText("");
	         }
	         
	         @Override
	         public void onAnimationRepeat(Animation animation) {
	         }
	
	         @Override
	         public void onAnimationStart(Animation animation) {
	         }
	       });
	    
    }
    
    private void questionHandler()
    {
    	 layout.removeAllViewsInLayout();
         // problemCounter was already incremented when the current problem was shown. With 20
         // problems, the round ends once the 20th is answered correctly.
         if (problemCounter<totalProblems){getProblem();}
        	

         else
         {
        	 //else the user completed all problems of the round
        	 countTimer.cancel();
        	 
        	 if (soundMode==1){
 				if(tadaSound!=0)
 				sp.play(tadaSound, 1,1, 0, 0, 1f);}
        	 
        	tvProblem.setText("Congratulations!");
        	// In the timed mode this text replaces the congratulation with the count of correct
        	// answers.
        	if(gameMode.equals("60second Challenge"))
            {
            tvProblem.setText(totalCorrect+" Correct Answers!");}
            layout.setVisibility(View.GONE);
            tvScore.setText("Total Score: "+problemPoints);
            
            try {
            	  // The listener saves the score once the player enters a name. Any failure to
            	  // show the dialog is only logged.
            	  MyCustomDialog myDialog= new MyCustomDialog(this, "", new OnReadyListener());
            		  myDialog.show();
            		  System.out.println("Inserted Score");
            	  }
            catch(Exception e1){System.out.println("Failed insert");}
            	
            
            tvRestart.setText("Restart");
            tvRestart.setVisibility(View.VISIBLE);
            tvRestart.setOnClickListener(new View.OnClickListener() 
            {
                 @Override
                 public void onClick(View v) 
                 {
                	 System.out.println("CLICKED");
                	 score.setVisibility(View.GONE);
                	 tvProblem.setText("");
                	 restart();
                 }
                 
            });
            
                 tvMainMenu.setText("Main Menu");
                 tvMainMenu.setVisibility(View.VISIBLE);
                 tvMainMenu.setOnClickListener(new View.OnClickListener() 
                 {
                     @Override
                     public void onClick(View v) 
                     {
                    	 System.out.println("CLICKED");
                		 Intent menuIntent = new Intent(getApplicationContext(), MainMenu.class);
                         startActivity(menuIntent);
                     }
                     
                });
        	
         }

    }
    
    //restarts the game to the beginning
    private void restart()
    {
    	//reset all score counters
    	problemPoints=0;
    	achievementPoints=0;
    	totalScore=0;
    	correctStreak =0;
    	incorrectStreak=0;
    	totalIncorrect=0;
    	totalCorrect=0;
    	problemCounter=0;
    	// The old buttons are cleared before getProblem adds new ones, so they do not stack up.
    	layout.removeAllViews();
    	
    	tvScore.setText(""); 
    	tvMainMenu.setVisibility(View.INVISIBLE);
    	tvRestart.setVisibility(View.INVISIBLE);
    	 secondCounter=0;
    	
    	// Options are read again so changes made elsewhere apply to the new round. This also
    	// resets difficulty for Advancer mode.
    	getDBoptions();
    	// startTimer creates a new Timer. Every path into restart cancels the old one first, so
    	// only one timer ticks.
    	startTimer();
    	getProblem();
    	
    
    }
    public void getDBoptions()
    {
    	 //Creation of database helper objects
    	MySQLiteHelper dbHelper = new MySQLiteHelper(this);
    	// getWritableDatabase may create or upgrade the database, so it is opened writable even
    	// though this method only reads.
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	
    	try{
    	//Cursor that holds the values of the columns difficulty, cheats and sounds in the options table
    	Cursor cur =db.query("options", new String[]{"difficulty,cheats,sounds"},null, null, null, null, null);
    	cur.moveToFirst();
    	// If the options table holds several rows, each row overwrites the fields, so the last row
    	// decides difficulty, cheats and sound.
    	while (!cur.isAfterLast())
    	{
    		// The stored difficulty is one higher than the value used in play, so one is
    		// subtracted here; insertScore adds it back. For example, a stored 3 plays as 2 and is
    		// saved again as 3.
    		difficulty = cur.getInt(0)-1;
    		System.out.println("DB Difficulty "+(cur.getInt(0)-1));
    		if(cur.getString(1).equals("ON")){cheatMode=1;}
    		else {cheatMode=0;}
    		
    		if(cur.getString(2).equals("ON")){soundMode=1;}
    		else {soundMode=0;}
    		
    		cur.moveToNext();
    	}
    	cur.close();
    	}catch (Exception e)
    	{
    		System.out.println("ERROR GETTING DB VALUES"+ e.toString());
    	}
    	//close the connection to the db
    	dbHelper.close();
    	db.close();
    }
    //shows the menu options
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
		super.onCreateOptionsMenu(menu);
    	menu.add(Menu.NONE,1,Menu.NONE,"Toggle Cheats").setIcon(android.R.drawable.ic_menu_preferences);
		menu.add(Menu.NONE,2,Menu.NONE,"Restart Game").setIcon(android.R.drawable.ic_menu_rotate);
		menu.add(Menu.NONE,3,Menu.NONE,"Main Menu").setIcon(android.R.drawable.ic_menu_revert);
		return true;
    }
    //executes the selected menu option
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	System.out.println("Cheats Toggled");
    	// Ids 1 to 3 match the items added in onCreateOptionsMenu.
    	if(item.getItemId() == 1)
 	   {
 		   Button ansBtn = (Button) findViewById(777);
 		   if(cheatMode==1)
 		   {
 			   if(cheatmodeToggle==1)
 			   {
 				   cheatmodeToggle=0;
 				   // Once cheats are used, this flag stays YES for the life of the activity, even
 				   // after a restart or toggling them off. Any later score is then refused.
 				   cheats="YES";
 				   
 				   if(ansBtn!=null)
 				   ansBtn.setTextAppearance(getApplicationContext(), R.style.ButtonText);
 			   }
 			   else
 			   {
 				   // A value of 1 means the answer button is shown highlighted. This sets the
 				   // state used for buttons built after this point.
 				   cheatmodeToggle=1;
 				   if(ansBtn!=null)
 				   ansBtn.setTextAppearance(getApplicationContext(), R.style.CheatButtonText);
 				   cheats="YES";
 			   }
 		   }
 		   else 
 		   {
 			   int duration = Toast.LENGTH_SHORT;
 			    String text= "Enable cheats from options";

 			    Toast toast = Toast.makeText(getApplicationContext(), text, duration);
 			    toast.show(); 
 		   }
 		  }
    	else if(item.getItemId() == 2)
  	   {
    		// The running timer must be cancelled here because restart starts a new one. Otherwise
    		// two timers would both advance secondCounter.
    		countTimer.cancel();
  		   restart();
  		   int duration = Toast.LENGTH_SHORT;
		    String text= "Game Restarted";

		    Toast toast = Toast.makeText(getApplicationContext(), text, duration);
		    toast.show(); 
  		  }
    	
    	else if(item.getItemId() == 3)
   	   {
    		//go to main menu
    		Intent menuIntent = new Intent(getApplicationContext(), MainMenu.class);
            startActivity(menuIntent);
   			
   			
   		  }
    	else if(item.getItemId() == 4)
      	   {
      		finish();
      		 
      		  }
    	
    		return true;

    }

    
    
    
    @Override
    protected void onResume() 
    {
    	super.onResume();
    }

	@Override
    protected void onPause() 
	{
	    super.onPause();
	}

	@Override
	protected void onDestroy() 
	{
	    countTimer.cancel();
	    sp.release();
	    super.onDestroy();
	}
	
	
public void insertScore(int difficulty, int score, String cheats, String gamemode, String timetaken, String name){
    	
    	 //Creation of database helper objects
    	MySQLiteHelper dbHelper = new MySQLiteHelper(getApplicationContext());
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	Calendar c = Calendar.getInstance(); 
    	
    	ContentValues values = new ContentValues();
    	// This adds back the one subtracted in getDBoptions. In Advancer mode the difficulty has
    	// climbed during play, so the recorded value is the difficulty reached, not the starting
    	// one.
    	values.put("difficulty", (difficulty+1));
    	values.put("score", score);
    	values.put("cheats", cheats);
    	values.put("gamemode", gamemode);
    	values.put("timetaken", timetaken);
    	values.put("name", name);
    	// Only the day of the month is stored, not the full date.
    	values.put("date", c.get(Calendar.DAY_OF_MONTH)+"");
    	
    	System.out.println("values inserted"+values);
    	
    	db.insert("score", null, values);
    	db.close();
    }
private class OnReadyListener implements MyCustomDialog.ReadyListener
{
    	
    	@Override
    	public void ready(String name)
    	{
    		scoreName=name;
    		
    		// secondCounter was frozen when the round ended, so it holds the seconds the round
    		// took.
    		String timeTaken = ""+secondCounter;
    		    		
    		//insert only if user has cheats disabled
    		if (cheats.equals("NO"))
    		{
    			insertScore(difficulty,problemPoints,cheats,gameMode,timeTaken,scoreName);
    			  Toast.makeText(mathfalconActivity.this, "Score recorded for "+name, Toast.LENGTH_LONG).show();
    		}
    		else{Toast.makeText(mathfalconActivity.this, "Score not recorded due to use of cheats.", Toast.LENGTH_LONG).show();}
    	}
    }
}
