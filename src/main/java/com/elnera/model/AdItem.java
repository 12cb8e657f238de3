/*
 * Holds one question-style ad entry: its id, image URL, question text, answer, option string and a
 * Link made of a title and URL. All values are set in the constructor and only read afterwards.
 */
package com.elnera.model;

public class AdItem {
	private int id;
	private String img;
	private String question;
	private String answer;
	private String options;
	private Link link;

	public AdItem(int id, int advId, String title, String img, String pageLink, String url, String stype,
			int status, String question, String answer, String adType, String options, long taskOut, Object link) {
		this.id = id;
		this.img = img;
		this.question = question;
		this.answer = answer;
		this.options = options;
		// If the last argument is already a Link, it is reused and title and url are not read.
		// Anything else, null included, gives new Link(title, url).
		this.link = link instanceof Link ? (Link) link : new Link(title, url);
	}

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return img;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	public String getOptions() {
		return options;
	}

	public Link getLink() {
		return link;
	}

	public static class Link {
		private String title;
		private String url;

		public Link(String title, String url) {
			this.title = title;
			this.url = url;
		}

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}
	}
}
