/*
 * Plain pair of answer and content with getters and setters. FunnyAdapter shows answer as a joke's
 * title and content as its text.
 */
package jzfd.uwenitbi.tzmue.entity;

public class BrainsModel {
    private String answer;
    private String content;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
