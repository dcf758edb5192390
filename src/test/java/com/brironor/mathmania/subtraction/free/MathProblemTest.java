/*
 * Draws many problems from mathProblem. It checks the operand range for a difficulty, that the
 * stored answer is the difference of the operands, and that the fake answer differs from it.
 */
package com.brironor.mathmania.subtraction.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The rules of mathProblem that every round rests on. */
public class MathProblemTest {

    @Test
    public void subtractionOperandsStayInTheDifficultysRangeAndTheAnswerIsTheirDifference() {
        mathProblem problem = new mathProblem();
        Pattern shape = Pattern.compile("(\\d+) - (\\d+) = ");
        int largest = 0;
        for (int i = 0; i < 500; i++) {
            Matcher operands = shape.matcher(problem.getNewProblem("subtraction", 2));
            assertTrue(operands.matches());
            int first = Integer.parseInt(operands.group(1));
            int second = Integer.parseInt(operands.group(2));
            // At difficulty 2 both operands lie in 1 to 12. The 500 draws must also reach 12, so
            // the top of the range is checked.
            assertTrue(first >= 1 && second >= 1 && first <= 12 && second <= 12);
            assertEquals(String.valueOf(first - second), problem.getAnswer());
            largest = Math.max(largest, Math.max(first, second));
        }
        assertEquals(12, largest);
    }

    @Test
    public void fakeAnswerIsNeverTheAnswer() {
        mathProblem problem = new mathProblem();
        for (int i = 0; i < 500; i++) {
            problem.getNewProblem("subtraction", 1);
            // The fake answer is fetched and compared twice for each problem.
            assertNotEquals(problem.getAnswer(), problem.getFakeAnswer());
            assertNotEquals(problem.getAnswer(), problem.getFakeAnswer());
        }
    }
}
