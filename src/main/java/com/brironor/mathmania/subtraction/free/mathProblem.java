/*
 * Generates arithmetic questions and plausible wrong answers for them. getNewProblem picks two
 * random operands scaled by difficulty, stores the result in answer and returns the question text.
 * getAnswer and getFakeAnswer read that stored answer, so they reflect the most recent
 * getNewProblem call. getFakeAnswer also keeps its last result in fakeAnswerCheck so it does not
 * give the same wrong answer twice in a row.
 */
package com.brironor.mathmania.subtraction.free;

import java.util.Random;

public class mathProblem {
	
	private int answer;
	private String strAnswer; 
	
	private int fakeAnswer;
	/**
	 * Starts at 0, so a first fake answer of 0 is also rerolled.
	 */
	private int fakeAnswerCheck;
	private String strFakeAnswer1;
	private String strFakeAnswer2;
	
	////////////////////
	// Return Methods
	
	public String getAnswer(){
		strAnswer = answer+"";
		return strAnswer;
	}
	
	public String getFakeAnswer(){
		Random myRandom = new Random();
		
		// The offset is (1..5)*(1..3) minus (1..10), which ranges from -9 to +14. For example,
		// rolls of 4, 2 and 3 give 4*2-3 = 5, so an answer of 12 yields 17. An offset of 0
		// reproduces the real answer, which the loops below reject.
		fakeAnswer =  answer + ( (myRandom.nextInt(5)+1)*(myRandom.nextInt(3)+1) - (myRandom.nextInt(10)+1)  );
		
		// Avoid repeating the previous fake answer and the real answer
		if(fakeAnswerCheck == fakeAnswer){
			// Rerolls until the value differs from the previous fake. The last reroll here may
			// land on the real answer, which the next block catches.
			while(fakeAnswerCheck == fakeAnswer){
				
				if(fakeAnswer == answer){
					System.out.println("fakeAnswer is equal answer first check: ");
					while(fakeAnswer == answer){
						fakeAnswer =  answer + ( (myRandom.nextInt(5)+1)*(myRandom.nextInt(3)+1) - (myRandom.nextInt(10)+1)  );
					}
				}
				fakeAnswer =  answer + ( (myRandom.nextInt(5)+1)*(myRandom.nextInt(3)+1) - (myRandom.nextInt(10)+1)  );
				
			}
		}
      
    if(fakeAnswer == answer){
    	System.out.println("fakeAnswer is equal answer second check: ");
			// Keeps rerolling until the fake differs from both the real answer and the previous
			// fake.
			while(fakeAnswer == answer || fakeAnswerCheck == fakeAnswer){
        System.out.println("fakeAnswer looping");
				if(fakeAnswerCheck == fakeAnswer){
					while(fakeAnswerCheck == fakeAnswer){
						fakeAnswer =  answer + ( (myRandom.nextInt(5)+1)*(myRandom.nextInt(3)+1) - (myRandom.nextInt(10)+1)  );
					}
				}
        fakeAnswer =  answer + ( (myRandom.nextInt(5)+1)*(myRandom.nextInt(3)+1) - (myRandom.nextInt(10)+1)  );
      }
		}
    
		strFakeAnswer1 = fakeAnswer+"";
		fakeAnswerCheck = fakeAnswer;
		return strFakeAnswer1;
	}
	
	/**
	 * Only formats the number the caller passes in. It is not checked against the answer.
	 */
	public String getFakeAnswer2(int fakeansw){
		strFakeAnswer2 = fakeansw+"";
		
		return strFakeAnswer2;
	}
	
	public String getNewProblem (String type, int difficulty){
		
		int topSeed = 1;
		int part1;
		int part2;
		String sign = "";
		String newProblem = "";
		
		System.out.println("Problem Difficulty: "+ difficulty);
		
		// topSeed is 10 for difficulty 0 and 1, then rises by 2 per level up to 50 at difficulty
		// 20 and above. Both ">= 11" lines apply, so difficulty 11 gives 32. A negative difficulty
		// keeps topSeed at 1, which makes both operands 1.
		if(difficulty == 0) topSeed = 10;
		if (difficulty == 1) topSeed = 10;
		if (difficulty == 2) topSeed = 12;
		if (difficulty == 3) topSeed = 14;
		if (difficulty == 4) topSeed = 16;
		if (difficulty == 5) topSeed = 18;
    if (difficulty == 6) topSeed = 20;
    if (difficulty == 7) topSeed = 22;
    if (difficulty == 8) topSeed = 24;
    if (difficulty == 9) topSeed = 26;
    if (difficulty == 10)topSeed = 28;
    if (difficulty >= 11)topSeed = 30;
    if (difficulty >= 11)topSeed = 32;
    if (difficulty >= 12)topSeed = 34;
    if (difficulty >= 13)topSeed = 36;
    if (difficulty >= 14)topSeed = 38;
    if (difficulty >= 15)topSeed = 40;
    if (difficulty >= 16)topSeed = 42;
    if (difficulty >= 17)topSeed = 44;
    if (difficulty >= 18)topSeed = 46;
    if (difficulty >= 19)topSeed = 48;
    if (difficulty >= 20)topSeed = 50;


		Random myRandom = new Random();
		
		// Operands fall in 1..topSeed. At difficulty 3 (topSeed 14), operands 5 and 9 are
		// possible, and subtraction then gives -4.
		part1 = myRandom.nextInt(topSeed) + 1;
		part2 = myRandom.nextInt(topSeed) + 1;
		
		// Any other type leaves sign empty and keeps answer from the previous problem.
		if(type.equals("addition")){
			answer = part1 + part2;
			sign = "+";
		}
		else if(type.equals("subtraction")){
			answer = part1 - part2;
			sign = "-";
		}
		else if(type.equals("multiplication")){
			answer = part1 * part2;
			sign = "*";
		}
		
		
		newProblem = part1 + " " + sign + " " + part2 + " = "; 
		
		System.out.println("New Problem Created: " + newProblem);
		
		return newProblem;
	}

}
