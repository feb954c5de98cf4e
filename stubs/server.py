# Stand-in for WeChat's sign-in server and the forum's share points, on a loopback port that it prints.
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs
from collections import Counter

points = Counter()


class Handler(BaseHTTPRequestHandler):
	def do_GET(self):
		path, _, query = self.path.partition("?")
		query = parse_qs(query)
		if path.endswith("access_token"):
			body = '{"openid": "o%s"}' % query["code"][0] if "code" in query else '{"errcode": 41008}'
		else:
			user = query["user"][0]
			points[user] += int(query["points"][0])
			body = str(points[user])
		self.send_response(200)
		self.end_headers()
		self.wfile.write(body.encode())


server = HTTPServer(("127.0.0.1", 0), Handler)
print(server.server_port, flush=True)
server.serve_forever()
