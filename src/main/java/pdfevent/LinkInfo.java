package pdfevent;

/** A tap on a link of a PDF page: the link, to a web address or to a page. */
public class LinkInfo {
    private final Link link;

    public LinkInfo(Link link) {
        this.link = link;
    }

    public Link getLink() {
        return link;
    }

    /** A link's target: an address (uri), or a page (counted from 0). */
    public static class Link {
        private final String uri;
        private final Integer page;

        public Link(String uri, Integer page) {
            this.uri = uri;
            this.page = page;
        }

        public String getUri() {
            return uri;
        }

        public Integer getPage() {
            return page;
        }
    }
}
