package unnamed;

public final class HealthTipSpeaker extends AbstractSpeaker {

    public HealthTipSpeaker() {
        // Type 3 routes these lines through the status branch of ChatBubble.showSpeech.
        this.type = 3;
        this.animation = 3;
        messages = new String[] {
                "早饭吃的好，中饭吃的饱，晚饭吃的少。这样才是健康饮食哦。亲！",
                "早睡早起方能养身~~现在开始做第一套五禽体操。一二三四，二二三四……",
                "每天补充维生素C有助于身体健康",
                "土豆和香蕉一起吃会生斑哦~~不过我比较喜欢吃豆腐。",
                "萝卜和木耳一起吃会得皮炎，好可怕呀！~" };
    }

}
