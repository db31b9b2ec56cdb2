package cn.elletix.petxin.event;

/**
 * Posted with the number of unread replies to the user's feedback, for the tab badge.
 */
public class HaveFeedReply {
    private int number;

    public HaveFeedReply(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
