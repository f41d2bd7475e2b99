/*
 * Runs a branching conversation as a chain of modal dialogs, one per question, starting from the
 * question at current.
 */
package braderix.rpg.lite;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

// a conversation: each question is shown with its answers, an answer leads to another question
// or (index -1) ends the conversation with its result
public class QuestionGroup {

	public class Question {
		public String text;
		public ArrayList<Answer> answers = new ArrayList<Answer>();
	}

	public class Answer {
		public String text;
		/**
		 * Position in Questions of the next question to show.
		 */
		public int index;
		/**
		 * Passed to the view's encounterDialogFinished when this answer ends the conversation.
		 */
		public int result;
	}

	public ArrayList<Question> Questions = new ArrayList<Question>();
	private LandView view;
	/**
	 * Reset to 0 when a conversation ends, so the same group can be run again from the start.
	 */
	private int current = 0;

	public QuestionGroup(LandView view)
	{
		this.view = view;
	}

	public void getNextQuestion(final GameMain gameMain)
	{
		final Question question = Questions.get(current);
		final Dialog dialog = new Dialog(gameMain);
		dialog.setContentView(R.layout.conversation_dialog);
		// Not cancelable, so choosing an answer is the only way out.
		dialog.setCancelable(false);
		((TextView) dialog.findViewById(R.id.dialog_text)).setText(question.text);
		final RadioGroup group = (RadioGroup) dialog.findViewById(R.id.dialog_rg);
		// The layout has a fixed set of radio buttons. Answers fill them in order and the leftover
		// buttons are hidden, so answers beyond the button count are never offered.
		for (int i = 0; i < group.getChildCount(); i++)
		{
			RadioButton button = (RadioButton) group.getChildAt(i);
			if (i < question.answers.size())
				button.setText(question.answers.get(i).text);
			else
				button.setVisibility(View.GONE);
		}
		dialog.findViewById(R.id.dialog_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With nothing checked, the id is -1, findViewById gives null and indexOfChild
				// gives -1, so the tap is ignored.
				int chosen = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
				if (chosen == -1)
					return;
				Answer answer = question.answers.get(chosen);
				dialog.dismiss();
				if (answer.index == -1)
				{
					current = 0;
					view.encounterDialogFinished(answer.result);
				}
				else
				{
					current = answer.index;
					// Each question opens a new dialog after the previous one has been dismissed.
					getNextQuestion(gameMain);
				}
			}
		});
		dialog.show();
	}
}
