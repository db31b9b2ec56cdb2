// Stand-in for BadgeView's q.rorbin.badgeview.Badge: a number badge over a target view.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();
}
