/*
 * Plain holder for one set of option values: an id, a numeric difficulty, the cheat and sound
 * flags and a combined options string, each with a getter and setter.
 */
package com.brironor.mathmania.subtraction.free;

public class Options {
	private long id;
  private int difficulty;
  private String cheatMode;
  private String soundStatus;
  private String allOptions;
  
  public long getId() {
    return id;
  }
  public int getDifficulty() {
    return difficulty;
  }
  public String getCheatMode() {
	  return cheatMode;
	} 
  public String getSoundStatus() {
	  return soundStatus;
	}
  public String getAllOptions() {
    return allOptions;
  }
  
  public void setId(long id) {
    this.id = id;
  }
  public void setDifficulty(int difficulty) {
    this.difficulty = difficulty;
  }
  public void setCheatMode(String cheatMode) {
	  this.cheatMode = cheatMode;
	}
  public void setSoundStatus(String soundStatus) {
	  this.soundStatus = soundStatus;
	}
  public void setAllOptions(String options) {
    this.allOptions = options;
  }
  @Override
  public String toString() {
    // Only the cheat flag is returned, so printing an Options object shows cheatMode alone.
    return cheatMode;
  }
}
