// Stands in for cgl.narada.matching.Profile of the cgl.narada broker client API: a subscription
// to one topic, matched exactly by name.
package cgl.narada.matching;

public class Profile {
    private int profileType;
    private String topic;

    public Profile(int profileType, String topic) {
        this.profileType = profileType;
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }
}
