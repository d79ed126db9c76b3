/*
 * Supplies fixed catalogues of reading items, built in code, for a list view. Each WifiArticle
 * holds an image URL, a title and a content locator. Two static factories build a new list of new
 * objects on every call, so no state is shared between calls or between the two lists. getArticles
 * fills contentUrl with relative .txt paths under a1/, while getVideoArticles fills it with
 * absolute .mp4 URLs, so the field means different things depending on which factory built the
 * item. getItemType gives the same value for every instance.
 */
package wifi.sundry.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter library's multi-item contract so instances can sit in a multi-type list,
 * and Serializable so they can go through default Java serialization. All three stored fields are
 * Strings, so no custom serialization hooks are needed.
 */
public class WifiArticle implements MultiItemEntity, Serializable {
    /**
     * Address of the item's picture, kept exactly as passed. Tokens, size hints and
     * percent-encoded query parameters are stored verbatim, and nothing here parses or checks
     * them.
     */
    public String imageUrl;
    /**
     * Display title, stored untrimmed: some titles end in a space, so any equality check or lookup
     * by title must include that trailing space to match.
     */
    public String title;
    /**
     * Holds a relative path such as a1/t25.txt for items from getArticles, but a full https
     * address of an .mp4 file for items from getVideoArticles. No other field records which kind
     * it is, so a reader must know the source list or inspect the string, for example its http
     * prefix.
     */
    public String contentUrl;

    // 评分参数不保存
    public WifiArticle(String imageUrl, String title, String score, String contentUrl) {
        // Fields are assigned directly with no null or empty check, so whatever the caller passes,
        // including null or an empty string, is what the public fields hold. Two items built with
        // different third arguments but equal other arguments end up with identical field values.
        this.imageUrl = imageUrl;
        this.title = title;
        this.contentUrl = contentUrl;
    }

    // 预先定义文章数据
    public static List<WifiArticle> getArticles() {
        // A fresh ArrayList on each call means a caller may sort, filter or remove entries without
        // changing what the next call returns. The price is rebuilding all 33 objects every time.
        List<WifiArticle> list = new ArrayList<>();
        // Entries are appended in the order they are returned, so position in this block is the
        // index in the result. This entry is index 0, and the t8.txt entry three lines below is
        // index 3.
        list.add(new WifiArticle("https://pics7.baidu.com/feed/00e93901213fb80e4d2b9feecbdeaf29b938942c.jpeg?token=6d059d0eaf4311e326cf1225fed1b2a3", "家里wifi上网很慢怎么办？通过这4招，让网速快到飞起来","8.2", "a1/t25.txt"));
        list.add(new WifiArticle("https://pics2.baidu.com/feed/9f2f070828381f30034a2e7ba436c10e6f06f04b.jpeg?token=81c7a0c35bd6b9adac62424869dec3c2", "如何提高家里的WIFI网络速度更快，网络信号更稳定？","7.4","a1/t26.txt"));
        list.add(new WifiArticle("https://pics6.baidu.com/feed/a2cc7cd98d1001e973d379d1368930ea56e7978a.jpeg?token=9ccadfcbf78ff6b37bb0286fda9d2358&s=DA002EC74301234B6A398515030010C3","WIFI信号满格仍卡顿？学会这三种方法不用请网络维修工","6.7", "a1/t27.txt"));
        list.add(new WifiArticle("https://pics4.baidu.com/feed/3ac79f3df8dcd1003b41b8b0c5b9511ab8122f7a.png?token=dfa2f37c74e761a8ab81aed708c0744b", "300兆的网速是快吗","6.1","a1/t8.txt"));
        list.add(new WifiArticle("https://t12.baidu.com/it/u=4121805365,985527375&fm=173&s=76439A1A4431002112033FD8030010AC&w=484&h=229&img.JPEG", "wifi修改DNS四串数字，网速一泻千里","8.2","a1/t29.txt"));
        list.add(new WifiArticle("https://p5.itc.cn/images01/20210517/e99ce22fe69a4dc2be27b7e95c9a53c3.jpeg", "关于网络安全我们该怎么做才最好？ ", "4.9","a1/t34.txt"));

        // Content file numbers do not follow list order: t30 comes after t34, and t1 follows t30.
        // An item's index and its file number are therefore independent, and neither can be
        // derived from the other.
        list.add(new WifiArticle("https://pics7.baidu.com/feed/eaf81a4c510fd9f95253a10d44b2732e2934a4b6.jpeg?token=a44f5aec687795b3d20021e67d07b6bd&s=AD66DD4A9F099107274A3B390300D056", "家里WIFI越来越慢，做好这十点，让网速重新飞起来","6.7","a1/t30.txt"));
        // This image URL carries another address percent-encoded inside its query string. It is
        // stored as written, and the code does no decoding.
        list.add(new WifiArticle("https://nimg.ws.126.net/?url=http%3A%2F%2Fdingyue.ws.126.net%2F2022%2F0325%2Fac6dd533j00r9akv50036d000v100kmp.jpg&thumbnail=660x2147483647&quality=80&type=jpg", "无线mesh自组网技术，CV5200无线通信，飞睿智能远距离WiFi模组","3.7","a1/t1.txt"));
        list.add(new WifiArticle("https://pics5.baidu.com/feed/f3d3572c11dfa9ec7ef4a2a58e497f0a938fc1ca.jpeg?token=3ae4d203383984e62aab84a0517e0dac", "wifi已连接不可上网有哪些原因","5.9", "a1/t2.txt"));
        list.add(new WifiArticle("https://pics1.baidu.com/feed/0e2442a7d933c895efb6322d289a67fa8302002b.png?token=e86b5c7aedae5bcd435a94fef70180a8", "没有光猫只有路由器可以上网吗","4.1","a1/t3.txt"));
        list.add(new WifiArticle("https://pics5.baidu.com/feed/b2de9c82d158ccbfe0ec9e4cf3c0a934b1354112.png?token=623da8556d62cb8fa42851932a96615a", "路由器一直闪蓝光没网","3.6","a1/t4.txt"));
        list.add(new WifiArticle("https://pics5.baidu.com/feed/34fae6cd7b899e51373e627f6e19cd39c9950d74.jpeg?token=fe7e360abd02abe1ce617b4b32e18e43", "他说两台路由器可不可以无线连接，答案是肯定的","2.9","a1/t5.txt"));
        list.add(new WifiArticle("https://pics1.baidu.com/feed/2e2eb9389b504fc21e0292b774bff51b91ef6d8b.jpeg?token=7c3ab69fc6889ffcf431acbcfb0bad94", "明明家里换了千兆宽带，为什么上网还是很卡，原因在这里！","5.7", "a1/t9.txt"));
        list.add(new WifiArticle("https://pics0.baidu.com/feed/3801213fb80e7becc911d1926ef3033199506be5.jpeg?token=4b3cef92771d50cb08e7dbf2fcecfe48", "如何使用手机测试WiFi网速？很简单，只需要这样操作","4.6", "a1/t10.txt"));
        list.add(new WifiArticle("https://pics0.baidu.com/feed/d043ad4bd11373f02d4d96b0fcf150fcfaed04b0.jpeg?token=f0cf5b554a6dc43db5d899ff9e4880b9", "关于使用无线wifi问题的终级汇总，用不用就在你了！","5.2","a1/t12.txt"));
        list.add(new WifiArticle("https://pics5.baidu.com/feed/d31b0ef41bd5ad6e61a57dd7249270d2b6fd3c15.jpeg?token=3d6251eb391d351229bf9c5250327f95", "手机连不上自家网络，有以下几种原因，逐一排查即可解决","4.3", "a1/t14.txt"));
        list.add(new WifiArticle("https://pics6.baidu.com/feed/9f2f070828381f302bca81dca00f5a026f06f088.jpeg?token=f30afe8058969d9baef405948ddaf834", "500兆宽带够几个人用？看完这篇文章后，就知道啦","6.2","a1/t15.txt"));
        list.add(new WifiArticle("https://pics3.baidu.com/feed/4a36acaf2edda3cccd4bbcd4e6d89608203f9256.jpeg?token=433d53b29d66afc9d5eb709981396ef4", "WiFi可以连接但无法访问互联网，是什么问题？", "3.8","a1/t17.txt"));
        list.add(new WifiArticle("https://pics2.baidu.com/feed/a1ec08fa513d269704c620cd566807f24216d8a1.png?token=3be51832f4aa4aca195dcbafdfa9811f", "家里wifi正常，电脑无法上网怎么办？","4.9","a1/t18.txt"));
        list.add(new WifiArticle("https://pics4.baidu.com/feed/91ef76c6a7efce1bec427022eecdbdd7b58f6516.jpeg?token=46b66962edd78abc3743b64645c7f349", "华为手机连接WiFi提示网络拒绝接入怎么办？找到原因这样就能解决","3.2","a1/t19.txt"));
        list.add(new WifiArticle("https://pics2.baidu.com/feed/3801213fb80e7bec1370d20b48e8543e99506bfb.jpeg?token=849bc4ed5f3ad254adde0e75e6bcd022&s=45F7AC726FD141E35850B0EC0300A021", "路由器怎么设置速度快？", "8.3","a1/t20.txt"));
        list.add(new WifiArticle("https://pics5.baidu.com/feed/d833c895d143ad4bf11a84b0203569a8a40f064c.jpeg?token=6d01beb8bf1c9b554fa3d9189ca85695&s=32B4E323E8B203A3CD11E8D50100C0E2", "路由器只选对的不选贵的", "4.7","a1/t21.txt"));
        list.add(new WifiArticle("https://pics1.baidu.com/feed/8326cffc1e178a82c23f93239a8b318ba877e845.jpeg?token=8b680443e2d0ca2a2b30815d01565bef&s=6141B9444DFEAC4D4EC7759B0300C09B", "网速太慢要怎么提升？这 4 个环节缺一不可，快检查一下","5.6", "a1/t22.txt"));
        list.add(new WifiArticle("https://pics1.baidu.com/feed/0df3d7ca7bcb0a466d549bcc1469f62c6a60afe7.jpeg?token=dcb038b9d0611eec1dcfc65b751d8deb&s=0F90EC02C2E136ADDF11F107030060E1", "网速太慢怎样加快网速？老王教你几招，让你的网速飞起来", "7.3","a1/t23.txt"));
        list.add(new WifiArticle("https://pics3.baidu.com/feed/bba1cd11728b4710999bc3cbf0c3aafbfc032317.jpeg?token=823c13f6ae3116f29d482d85d3cb7cba", "宽带升级网速却没提升？教你马上提升五倍网速", "4.8","a1/t24.txt"));

        // 以下文章无评分
        list.add(new WifiArticle("https://pics0.baidu.com/feed/4b90f603738da97788f94a3cf591e0138718e31a.png?token=6b926645f051a91604823b1cd5440b8d", "公共场所WIFI无线上网，应当依法履行网络安全保护责任！","", "a1/t33.txt"));
        // The unscored entries, beginning with the one just above, take indices 25 to 32. That is
        // 6 plus 19 scored items before them, making these the last eight of the 33 returned.
        list.add(new WifiArticle("https://p5.itc.cn/images01/20210517/e99ce22fe69a4dc2be27b7e95c9a53c3.jpeg", "关于网络安全我们该怎么做才最好？ ", "","a1/t34.txt"));
        list.add(new WifiArticle("http://5b0988e595225.cdn.sohucs.com/images/20180912/03a35a48370041c5b9bedde25aab0a4a.jpeg", "公共场所免费无线WiFi的安全隐患如何避免？ ", "","a1/t35.txt"));
        list.add(new WifiArticle("https://pics1.baidu.com/feed/48540923dd54564e90069398183a2885d0584f1f.jpeg?token=c41bc50fc40511c0131f20d7815b7fc4", "公共WIFI隐患多，日常使用需谨慎！", "","a1/t36.txt"));
        list.add(new WifiArticle("https://imagepphcloud.thepaper.cn/pph/image/157/908/109.jpg", "网络安全如何做？提防黑客来“敲门”", "","a1/t31.txt"));
        list.add(new WifiArticle("https://pics3.baidu.com/feed/9358d109b3de9c82cc86471d0df21e0318d84339.png?token=eebb9cc7f0520dff16b8094e344112b5", "wifi会泄露上网记录吗", "","a1/t37.txt"));
        list.add(new WifiArticle("https://pics4.baidu.com/feed/18d8bc3eb13533fa56c99a0ef075ba1840345bc4.jpeg?token=abb01baa5b0c9e8af86e16564364d9d6&s=108169B04F7394DEDE71F40F0300F0C1", "手机蹭网会被窃取个人信息，会被偷看聊天记录，还会被监控？", "","a1/t38.txt"));
        list.add(new WifiArticle("https://pics5.baidu.com/feed/4bed2e738bd4b31cb85b3d5f98033f759c2ff8ca.png?token=d69bebb90ea917f8ccc09d87826ae126", "网络游戏安全问题的防范措施", "","a1/t32.txt"));
        // The list handed back is a mutable ArrayList that no other code here keeps a reference
        // to, so the caller effectively owns it.
        return list;
    }

    /**
     * Builds the video catalogue of 15 entries. Each has an image URL, a title, an empty score
     * string and an absolute .mp4 address in contentUrl. Like getArticles it allocates a new list
     * on every call, so results from separate calls do not affect each other.
     */
    public static List<WifiArticle> getVideoArticles(){
        List<WifiArticle> list = new ArrayList<>();
        // Each entry spans three source lines: the image URL, then the title with an empty score,
        // then the video address. Argument order must stay imageUrl, title, score, contentUrl.
        // Swapping the last two would put the video address into the score slot, which is not
        // stored, and leave contentUrl empty.
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D2849121901%2C1340707748%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=a72a243ba0d83a74e20ee0ea51a7931c",
                "手机“wifi”明明已连接，却还是无法上网？教你一招，轻松搞定", "",
                "https://vd4.bdstatic.com/mda-piefb6tiu8ny3hpm/sc/cae_h264/1694872724055524337/mda-piefb6tiu8ny3hpm.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704172115-0-0-d593763df5c51873fc1b64b65a911580&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0515361198&vid=10396589689801353305&klogid=0515361198&abtest="));
        // Query strings on both the image and video addresses are passed through untouched. The
        // code never builds or alters them, so any change to an address means editing the literal
        // here.
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3104319529%2C1214962776%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=70756aca378af896ad5b1afa0d83c5c1",
                "手机怎么查自己家wifi密码", "",
                "https://vd3.bdstatic.com/mda-pjtdwhre4x7qe8xj/sc/cae_h264/1698497134578679571/mda-pjtdwhre4x7qe8xj.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704258122-0-0-3359fd02a4187ec58c5bda15e0b105ef&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0122479646&vid=4354353930657989101&klogid=0122479646&abtest="));
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3777938232%2C2554733502%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=9bdeeb18ab43537ed64ded5125cc5ade",
                "WIFI快速设置，让您一看就会", "",
                "https://vd3.bdstatic.com/mda-pc7iqi31trh8hv2f/720p/h264/1678281786878951128/mda-pc7iqi31trh8hv2f.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704258154-0-0-1e7e169b8cc80dcf4c0a2483993b492a&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0154779909&vid=3663445866649412947&klogid=0154779909&abtest="));
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D4075962520%2C2347909642%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=b81959de9bef8c19a6e15703a69301c7",
                "才知道，Wifi密码不用问，只需打开手机这个小开关，立马就知道了", "",
                "https://vd3.bdstatic.com/mda-pevcyzxt1gebvxp5/sc/cae_h264/1685676985081104647/mda-pevcyzxt1gebvxp5.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704258189-0-0-f4e3dac30be577f0390faa164acb708d&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0189580585&vid=7058930676696837397&klogid=0189580585&abtest="));
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D2463733327%2C2629291476%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=faa32e3ae1e5171974006def7d0c7c83",
                "无线WiFi密码忘记了怎么办？3个方法一分钟搞定，真的很实用！", "",
                "https://vd4.bdstatic.com/mda-pcqn5rma28ngur6g/sc/cae_h264/1679759224962814498/mda-pcqn5rma28ngur6g.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704258233-0-0-44211af2af31f6f573a6d720a1964d76&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0233829742&vid=6356695303197905692&klogid=0233829742&abtest="));
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D2160737547%2C1393856481%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=1d9a86cde7ec7d1cdd23e2d8bd526828",
                "怎么管理自己家的wifi", "",
                "https://vd4.bdstatic.com/mda-pdgmgmhvdq1q8tuu/sc/cae_h264/1681749425184573454/mda-pdgmgmhvdq1q8tuu.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704258272-0-0-2fc54f07ed3336b355e14b696b4b7e59&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0272671092&vid=8752868003641099662&klogid=0272671092&abtest="));
        // Entries differ only in their literal values. Adding a video means appending one more
        // constructor call in the same four-argument shape, and it lands at the next index in the
        // result.
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1308795397%2C3927373729%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=a93fdcde9eb2f85972cc44d49f1605d8",
                "算力时代：wifi6真的很6吗", "",
                "https://vd4.bdstatic.com/mda-ndt6sgrdgxyu2ucg/sc/cae_h264_delogo/1651122809482260214/mda-ndt6sgrdgxyu2ucg.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704258322-0-0-5382372117a6ab1a8bea035a2eeaf12b&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0322252631&vid=7276032666710846185&klogid=0322252631&abtest="));
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3918542897%2C930310816%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=d25d090500965729def1af3a46b0f4df",
                "连WiFi6我都还没用上，WiFi7就出来了？", "",
                "https://vd4.bdstatic.com/mda-nfjb7vmp3mrmt67r/sc/cae_h264/1655712979865720534/mda-nfjb7vmp3mrmt67r.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704258362-0-0-4430cbf12b643e364d44ab20ed46b8f4&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0362775414&vid=11491488895213380888&klogid=0362775414&abtest="));
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D1019413997%2C3646190185%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=5f400416b47497adc4e477b960cf33d9",
                "手机怎样连接wifi网络", "",
                "https://vd3.bdstatic.com/mda-pk0jfted8bje343a/sc/cae_h264/1698861695925501730/mda-pk0jfted8bje343a.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704258391-0-0-fe12fe8f651af4fc9075410a22d2877a&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0391636785&vid=7859905321359060514&klogid=0391636785&abtest="));
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3334500133%2C2887812076%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=6127dab3fa1c0089f51b32009dae3dab",
                "Wifi后面有个5G，连上后速度会变快吗？这里面的猫腻，外行人不懂","",
                "https://vd2.bdstatic.com/mda-ph7n23089q2eidfw/sc/cae_h264/1691610846475362353/mda-ph7n23089q2eidfw.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704258445-0-0-5df108958fb47893e018fba13b94e809&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0445558279&vid=8288131780412357336&klogid=0445558279&abtest="));
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D154946725%2C3272200740%26fm%3D222%26app%3D106%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=95430387d9a25d02504586bd30da8578",
                "怎么找回wifi密码，以及怎么知道别人家的wifi密码，一分钟就知道","",
                "https://vd4.bdstatic.com/mda-pfj4jid13i5z9f5c/sc/cae_h264/1687232523730056171/mda-pfj4jid13i5z9f5c.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704258476-0-0-3185a848e3c20ab191d3374e356105df&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0476365247&vid=8757941895331180052&klogid=0476365247&abtest="));
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Ff7.baidu.com%2Fit%2Fu%3D3199964035%2C1868376155%26fm%3D222%26app%3D108%26f%3DJPEG&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=bdf009c145d8415bb1a2531d156198db",
                "黑科技科普，WIFI具体是什么，你知道吗？", "",
                "https://vd4.bdstatic.com/mda-nek39n3nbqhpynsa/sc/cae_h264/1653101197458044488/mda-nek39n3nbqhpynsa.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704258522-0-0-9b6459f1b2d7b41ebe53ce6ab43cb3f8&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0521943315&vid=43374711570828902&klogid=0521943315&abtest="));
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=https%3A%2F%2Fpic.rmb.bdstatic.com%2Fbjh%2Fbeautify%2Fd08f10d45325660650acdc9623872170.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=198810286c8778ee7f58d620522f62b5",
                "家里的WiFi越用越慢，原来是被别人蹭网，5招教你防蹭网！", "",
                "https://vd3.bdstatic.com/mda-nk7g61d7zth4dkwf/sc/cae_h264/1667909441225232514/mda-nk7g61d7zth4dkwf.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704258565-0-0-eb5870e66b888cdf6f0392d651627192&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0565383540&vid=8357057244307815581&klogid=0565383540&abtest="));
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F50135b90c8bc50cb4b0432c9a4505725.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=6dd8d397e3840bc5ff2d14bd6f1811b9",
                "我们如何看见，生活中WiFi的真实面目？", "",
                "https://vd2.bdstatic.com/mda-kd5qw443znh3xc7n/v1-cae/sc/mda-kd5qw443znh3xc7n.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704258597-0-0-b625a7d181d806bf4cdd41e60c9f2927&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0597811103&vid=5637086747868309300&klogid=0597811103&abtest="));
        list.add(new WifiArticle("https://gimg0.baidu.com/gimg/src=http%3A%2F%2Fpic.rmb.bdstatic.com%2F074ebe3055c2071d786a4896d6e19413.jpeg&refer=http%3A%2F%2Fwww.baidu.com&app=2026&size=f672_448&n=0&g=0n&q=80?sec=0&t=bf21a9fc30ee091c5ec423c3236177a2",
                "为什么你家WIFI信号总不好？3招让你的上网信号提升10倍！", "",
                "https://vd3.bdstatic.com/mda-jgasncgpgyvn0mut/sc/mda-jgasncgpgyvn0mut.mp4?v_from_s=hkapp-haokan-nanjing&auth_key=1704258642-0-0-f16125f70b107d23cd6b3a65320c49b3&bcevod_channel=searchbox_feed&cr=2&cd=0&pd=1&pt=3&logid=0641892086&vid=606533514668056541&klogid=0641892086&abtest="));
        // Returns the 15 videos in insertion order, at indices 0 to 14. The list is mutable and
        // newly created for this caller.
        return list;
    }


    /**
     * Every instance reports type 0, whether it came from getArticles or getVideoArticles. An
     * adapter that switches on this value therefore sees one item type for text and video alike,
     * and telling them apart has to rely on contentUrl or on which list was loaded.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
